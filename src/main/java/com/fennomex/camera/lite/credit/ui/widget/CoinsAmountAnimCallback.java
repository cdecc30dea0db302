/*
 * Starts the amount view's alpha animation through playAlpha when the coin fly animation reports
 * its end.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import com.fennomex.camera.lite.credit.popup.CoinFlyAnimator;

/**
 * 具体类
 *
 */
public final class CoinsAmountAnimCallback implements CoinFlyAnimator.AnimListener {
    final CoinsAmountView amountView;

    @Override
    public void onAnimEnd() {
        amountView.playAlpha();
    }

    CoinsAmountAnimCallback(CoinsAmountView view) {
        super();
        this.amountView = view;
    }
}
