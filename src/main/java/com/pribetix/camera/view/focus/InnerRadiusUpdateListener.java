/*
 * Copies each value of the pulse animator into currentDotRadius, which drawDot reads on the next
 * redraw; it does not invalidate the view itself.
 */
package com.pribetix.camera.view.focus;

import android.animation.ValueAnimator;

class InnerRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FocusRingView view;

    InnerRadiusUpdateListener(FocusRingView focusRingView) {
        view = focusRingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.currentDotRadius = (Float) animator.getAnimatedValue();
    }
}
