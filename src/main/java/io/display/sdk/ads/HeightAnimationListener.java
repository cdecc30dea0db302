package io.display.sdk.ads;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Sets the ad view's height on every animation frame, from initialHeight toward the animator's end
 * value.
 */
class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final AdFactory.VideoAd videoAd;

    final RelativeLayout.LayoutParams layoutParams;

    final int initialHeight;

    final View view;

    /**
     * initialHeight must be nonzero because it is a divisor in onAnimationUpdate.
     */
    HeightAnimationListener(AdFactory.VideoAd videoAd, RelativeLayout.LayoutParams layoutParams, int initialHeight, View view) {
        this.videoAd = videoAd;
        this.layoutParams = layoutParams;
        this.initialHeight = initialHeight;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.layoutParams.topMargin *= ((Integer) valueAnimator.getAnimatedValue()).intValue() / this.initialHeight;
        this.layoutParams.bottomMargin *= ((Integer) valueAnimator.getAnimatedValue()).intValue() / this.initialHeight;
        // The changed params only take effect after requestLayout.
        this.view.requestLayout();
    }
}
