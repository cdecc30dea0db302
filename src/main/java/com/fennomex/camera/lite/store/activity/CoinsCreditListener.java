/*
 * Updates the coins counter whenever the credit balance changes. A change from the server animates
 * from the old amount to the new one. A local change stops any count in progress and shows the
 * balance read back from CreditManager2.
 */
package com.fennomex.camera.lite.store.activity;

import android.util.Log;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;

public final class CoinsCreditListener implements CreditManager2.CreditChangeListener {
  final SolidStoreActivity activity;
  final CoinsAmountView coinsView;

  @Override
  public void onCreditChanged(int oldAmount, int newAmount, boolean fromServer) {
    if (activity.isDebug()) {
      Log.d(activity.getLogTag(), "onCreditChange: " + newAmount);
    }

    if (fromServer) {
      coinsView.showFlyAnimation(oldAmount, newAmount, false);
    } else {
      coinsView.stopCount();
      // Shows the manager's current balance rather than the newAmount argument.
      coinsView.setCoinsAmount(CreditManager2.companion.getCreditAmount());
    }
  }

  CoinsCreditListener(SolidStoreActivity activity, CoinsAmountView coinsView) {
    this.activity = activity;
    this.coinsView = coinsView;
  }
}
