package com.pribetix.camera.view.focus;

import android.animation.ValueAnimator;

/**
 * Turns the focus ring to the animated device rotation and redraws it.
 */
class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FocusRingView view;

    RotationUpdateListener(FocusRingView focusRingView) {
        view = focusRingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.rotation = (Integer) animator.getAnimatedValue();
        view.invalidate();
    }
}
