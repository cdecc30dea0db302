/*
 * Pulses the coin amount through CoinsAmountView.pulseCoins when an Animator ends, but only while
 * the amount view is shown.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 具体类
 *
 */
public final class CoinsAmountAnimListener extends AnimatorListenerAdapter {
    final CoinsAmountView amountView;

    CoinsAmountAnimListener(CoinsAmountView view) {
        super();
        this.amountView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // isShown is false when the view or any ancestor is not visible, or the view is detached,
        // so no pulse starts then.
        if (!amountView.isShown()) {
            return;
        } else {
            CoinsAmountView.pulseCoins(amountView);
        }
    }
}
