package com.fennomex.camera.lite.store.activity;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;

/**
 * Keeps the detail screen's coin balance in step with credit changes, as CoinsCreditListener does
 * for the store list: changes from the server animate, local ones show the current amount at once.
 */
final class StoreCreditListener implements CreditManager2.CreditChangeListener {
    final StoreResDetailActivity activity;
    final CoinsAmountView coinsView;

    StoreCreditListener(StoreResDetailActivity activity, CoinsAmountView coinsView) {
        this.activity = activity;
        this.coinsView = coinsView;
    }

    @Override
    public void onCreditChanged(int oldAmount, int newAmount, boolean fromServer) {
        if (fromServer) {
            coinsView.showFlyAnimation(oldAmount, newAmount, false);
        } else {
            coinsView.stopCount();
            coinsView.setCoinsAmount(CreditManager2.companion.getCreditAmount());
        }
    }
}
