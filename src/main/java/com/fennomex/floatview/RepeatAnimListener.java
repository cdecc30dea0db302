/*
 * Shows the guide's hand while an animation runs. At the end it hides and clears the hand, and if
 * the guide is still visible it plays by rotation again one second later.
 */
package com.fennomex.floatview;

import android.view.View;
import android.view.animation.Animation;

class RepeatAnimListener implements Animation.AnimationListener {

    final GestureGuideFloatView owner;

    RepeatAnimListener(GestureGuideFloatView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.handView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.handView.setVisibility(View.GONE);
        owner.handView.clearAnimation();
        // A guide that is no longer visible stops the replay with the hand gone.
        if (!owner.visible) {
            return;
        }

        owner.handView.postDelayed(new ReplayRunnable(this), 1000);
    }
}
