package com.fennomex.floatview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Fade-in of the guide overlay: the overlay shows when the fade starts and keeps its final
 * alpha (fill-after) once it ends.
 */
class FadeInListener implements Animation.AnimationListener {
    final GestureGuideFloatView owner;

    FadeInListener(GestureGuideFloatView guide) {
        this.owner = guide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
