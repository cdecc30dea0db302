/*
 * Feeds each Float value from the bar's progress animator into updateProgress; in indeterminate
 * mode it also moves startAngle.
 */
package com.velvatra.promotion.widget;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircularProgressBar bar;

    ProgressUpdateListener(CircularProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float value = (Float) valueAnimator.getAnimatedValue();
        bar.updateProgress(value, true);
        if (bar.indeterminateMode) {
            // Rotate the start angle along with the progress
            float angle = value * 360 / 100;
            bar.startAngle = 270 + (!bar.progressReversed ? -angle : angle);
        }
    }
}
