/*
 * Handles taps on the edit page's return control. A tap that passes the throttle logs a debug line
 * when debugging is on, reports a return event to FaceSwapManager's logger if one is set, and then
 * runs the activity's back handling.
 */
package com.fennomex.camera.lite.faceswap;

import android.util.Log;
import android.view.View;

import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.utils.ThrottleUtils;

final class BackClickListener implements android.view.View.OnClickListener {
    final FaceSwapEditActivity activity;

    @Override
    public final void onClick(View v) {
        // Taps rejected by the throttle do nothing at all, not even the analytics event.
        if (ThrottleUtils.shouldAcceptTap()) {
            if (FaceSwapEditActivity.isDebug(this.activity)) {
                Log.d(FaceSwapEditActivity.getTag(this.activity), "abc-def-打点 StatisticsKeys.FACE_SWAP_EDIT_PAGE StatisticsKeys.RETURN_BTN");
            }
            LogSink logSink = FaceSwapManager.getLogger();
            if (logSink != null) {
                logSink.logEventWithValue("return_btn", "faceswap_edit_page");
            }
            this.activity.onBackPressed();
        }
    }

    BackClickListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
