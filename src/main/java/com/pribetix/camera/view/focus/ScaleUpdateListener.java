/*
 * Update listener for the ring's return animation: it copies each animated value into
 * currentRadius and derives iconScale from it.
 */
package com.pribetix.camera.view.focus;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FocusRingView view;

    ScaleUpdateListener(FocusRingView focusRingView) {
        view = focusRingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.currentRadius = (Float) animator.getAnimatedValue();
        // Maps the radius linearly onto a 0.6 to 1 icon scale, so minRadius gives 0.6 and
        // maxRadius gives 1. Example: with 32 and 36 dp, a radius of 34 dp gives 0.6 + 0.4 × 2/4 =
        // 0.8.
        view.iconScale = 0.6F + 0.4F * (view.currentRadius - view.minRadius) / (view.maxRadius - view.minRadius);
    }
}
