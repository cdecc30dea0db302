/*
 * Animation listener that calls detach on its GestureGuideFloatView once the animation finishes.
 * Start and repeat events are ignored, so nothing changes until the animation has fully ended.
 */
package com.fennomex.floatview;

import android.view.animation.Animation;

class AnimEndListener implements Animation.AnimationListener {

    final GestureGuideFloatView owner;

    AnimEndListener(GestureGuideFloatView guide) {
        this.owner = guide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.detach();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
