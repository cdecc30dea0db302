/*
 * On each animation frame, copies the animator's value into view.touchOffset and redraws. The
 * animator must produce Integer values or the cast throws ClassCastException.
 */
package com.fennomex.camera.lite.sticker;

import android.animation.ValueAnimator;

class StickerScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final StickerView view;
    StickerScaleListener(StickerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        view.touchOffset = animatedValue;
        view.invalidate();
    }
}
