/*
 * Copies each int value from a PieProgressView animator into the view's package-private progress
 * field, then redraws. This grows the pie from 0 to 100.
 */
package com.velvatra.promotion.widget;

import android.animation.ValueAnimator;

class PieAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final PieProgressView view;

    PieAnimationListener(PieProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (int) animation.getAnimatedValue();
        view.invalidate();
    }
}
