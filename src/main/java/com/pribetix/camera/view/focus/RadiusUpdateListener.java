/*
 * Copies each animated value into the ring's currentRadius, which drawOuterCircle draws.
 * FocusRingView attaches it to expandAnimator, which runs from maxRadius to minRadius.
 */
package com.pribetix.camera.view.focus;

import android.animation.ValueAnimator;

class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FocusRingView view;

    RadiusUpdateListener(FocusRingView focusRingView) {
        view = focusRingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.currentRadius = (Float) animator.getAnimatedValue();
    }
}
