/*
 * Drives the collapse animation started by VideoAd.onComplete. For each animated height it sets
 * the layout height, shrinks the top and bottom margins in proportion, and then asks the view to
 * lay out again.
 */
package io.display.sdk.ads;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final AdFactory.VideoAd videoAd;

    final RelativeLayout.LayoutParams layoutParams;

    final int initialHeight;

    final View view;

    /**
     * The margins are captured at construction so that each frame scales the original values, not
     * values already shrunk.
     */
    private final int initialTopMargin;

    private final int initialBottomMargin;

    HeightAnimationListener(AdFactory.VideoAd videoAd, RelativeLayout.LayoutParams layoutParams, int initialHeight, View view) {
        this.videoAd = videoAd;
        this.layoutParams = layoutParams;
        this.initialHeight = initialHeight;
        this.view = view;
        this.initialTopMargin = layoutParams.topMargin;
        this.initialBottomMargin = layoutParams.bottomMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // Multiplying before dividing keeps integer precision. With an initial height of 200, a
        // top margin of 20 and a frame value of 100, the margin becomes 20*100/200 = 10, and it
        // reaches 0 together with the height. initialHeight is never zero, because onComplete
        // returns early in that case.
        this.layoutParams.topMargin = this.initialTopMargin * ((Integer) valueAnimator.getAnimatedValue()).intValue() / this.initialHeight;
        this.layoutParams.bottomMargin = this.initialBottomMargin * ((Integer) valueAnimator.getAnimatedValue()).intValue() / this.initialHeight;
        this.view.requestLayout();
    }
}
