package com.fennomex.camera.lite.camera.complete.view;

import android.view.animation.Animation;

/**
 * The tip's confirm button only takes taps once the fade-in has finished, so a tap meant for the
 * page underneath does not dismiss the tip before it is seen.
 */
class TipFadeInListener implements Animation.AnimationListener {
    final ClassicModeTipView tipView;

    TipFadeInListener(ClassicModeTipView classicModeTipView) {
        this.tipView = classicModeTipView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.tipView.confirmButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.tipView.confirmButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
