package com.fennomex.camera.lite.credit;

import android.app.Activity;
import android.view.View;

/**
 * The not-enough-coins dialog's button: earn coins with the placement's rewarded video.
 */
final class NotEnoughCreditClickListener implements View.OnClickListener {
    final Activity activity;
    final CreditPlacement placement;
    final String fromSource;

    NotEnoughCreditClickListener(Activity activity, CreditPlacement placement, String fromSource) {
        this.activity = activity;
        this.placement = placement;
        this.fromSource = fromSource;
    }

    @Override
    public void onClick(View v) {
        new RewardAdClickListener(activity, placement, fromSource, null).onClick(v);
    }
}
