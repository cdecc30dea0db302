package com.fennomex.camera.lite.store.activity;

import android.view.View;

import com.fennomex.camera.lite.credit.CreditManager2;

/**
 * Opens the credit centre when the coin balance of the detail screen is tapped.
 */
final class CoinsClickListener implements View.OnClickListener {
    final StoreResDetailActivity activity;

    CoinsClickListener(StoreResDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CreditManager2.companion.showCreditEntry();
    }
}
