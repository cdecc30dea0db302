/*
 * Reloads the moment detail when the retry control is tapped.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

import com.fennomex.camera.lite.utils.ThrottleUtils;

class MomentDetailRetryClickListener implements View.OnClickListener {

    final MomentDetailActivity activity;

    MomentDetailRetryClickListener(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // The reload is skipped when momentId is -1; taps rejected by the throttle are dropped
        // before that check.
        if (activity.momentId == -1) {
            return;
        }
        activity.loadMomentDetail();
    }
}
