/*
 * Forwards a click to MomentReportActivity.requestFinish for the activity given at construction,
 * with no throttle or checks of its own.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

final class MomentReportClickListener implements View.OnClickListener {

    final MomentReportActivity activity;

    MomentReportClickListener(MomentReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MomentReportActivity.requestFinish(this.activity);
    }
}
