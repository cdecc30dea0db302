/*
 * Keeps a coin counter view in step with credit changes: animated changes fly from the old amount
 * to the new one, and other changes stop any running count and show the amount.
 */
package com.pribetix.camera.sticker.ui;

import android.util.Log;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;

public final class CreditChangeHandler implements CreditManager2.CreditChangeListener {
    final CoinsAmountView coinsView;

    @Override
    public void onCreditChanged(int from, int to, boolean playAnimation) {
        if (StickerFragment.isDebug()) {
            Log.d("StickerFragment", "onCreditChange: " + to);
        }

        if (playAnimation) {
            coinsView.showFlyAnimation(from, to, false);
        } else {
            coinsView.stopCount();
            // The shown value is read from CreditManager2's current amount, not taken from the to
            // argument.
            coinsView.setCoinsAmount(CreditManager2.companion.getCreditAmount());
        }
    }

    CreditChangeHandler(CoinsAmountView coinsView) {
        this.coinsView = coinsView;
    }
}
