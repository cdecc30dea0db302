/*
 * Click handler that asks CreditManager2 to show a reward video ad over the store activity. The
 * request is tagged with the remaining-gold dialog placement and the "store_list_page" source
 * label.
 */
package com.fennomex.camera.lite.store.activity;

import android.app.Activity;
import android.view.View;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditPlacement;

final class RewardVideoClickListener implements View.OnClickListener {
  final SolidStoreActivity activity;

  @Override
  public final void onClick(View view) {
    CreditManager2.companion.showRewardVideoAd((Activity)this.activity, CreditPlacement.CREDIT_REMAINING_GOLD_DIALOG_REWARD_VIDEO_AD, "store_list_page");
  }

  RewardVideoClickListener(SolidStoreActivity activity) {
    this.activity = activity;
  }
}
