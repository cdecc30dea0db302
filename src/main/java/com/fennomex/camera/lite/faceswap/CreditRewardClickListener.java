/*
 * Asks the credit manager for a rewarded video ad when tapped. The request uses the remaining-gold
 * dialog placement and the face swap edit page as its source.
 */
package com.fennomex.camera.lite.faceswap;

import android.app.Activity;
import android.view.View;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditPlacement;

final class CreditRewardClickListener implements android.view.View.OnClickListener {
    final FaceSwapEditActivity activity;

    @Override
    public final void onClick(View v) {
        // Skipped while the activity is finishing, so a closing page never requests an ad.
        if (!this.activity.isFinishing()) {
            CreditManager2.companion.requestRewardVideoAd((Activity) this.activity, CreditPlacement.CREDIT_REMAINING_GOLD_DIALOG_REWARD_VIDEO_AD, "faceswap_edit_page");
        }
    }

    CreditRewardClickListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
