/*
 * Listens to the hand animation. It shows the hand at start and hides it at the end, then replays
 * both sets one second later while the hand view is still visible.
 */
package com.fennomex.floatview;

import android.view.View;
import android.view.animation.Animation;

class HandLoopAnimListener implements Animation.AnimationListener {

    final HandAnimationRunner owner;

    HandLoopAnimListener(HandAnimationRunner runner) {
        this.owner = runner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.hand.handImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.hand.handImage.setVisibility(View.GONE);
        owner.hand.handImage.clearAnimation();
        // A hidden view ends the loop here and also clears the background's pulse.
        if (owner.hand.getVisibility() != View.VISIBLE) {
            owner.hand.handImage.clearAnimation();
            owner.hand.handBackground.clearAnimation();
            return;
        }

        // Posting on handImage runs the restart on that view's message queue.
        owner.hand.handImage.postDelayed(new HandLoopStarter(this), 1000);
    }
}
