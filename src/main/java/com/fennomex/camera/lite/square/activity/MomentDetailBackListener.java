/*
 * Closes the moment detail screen when the back button is tapped.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

import com.fennomex.camera.lite.utils.ThrottleUtils;

class MomentDetailBackListener implements View.OnClickListener {

    final MomentDetailActivity activity;

    MomentDetailBackListener(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by the shared throttle do nothing.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        activity.finish();
    }
}
