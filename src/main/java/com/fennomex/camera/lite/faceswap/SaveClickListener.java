/*
 * Handles the save button. It logs debug lines when debugging is on, reports a save event to
 * FaceSwapManager's logger if one is set, and asks the edit view to save the result.
 */
package com.fennomex.camera.lite.faceswap;

import android.util.Log;
import android.view.View;

import com.fennomex.camera.lite.analytics.LogSink;

final class SaveClickListener implements android.view.View.OnClickListener {
    final FaceSwapEditActivity activity;

    @Override
    public final void onClick(View v) {
        if (FaceSwapEditActivity.isDebug(this.activity)) {
            Log.d(FaceSwapEditActivity.getTag(this.activity), "initListener->nextBut");
        }
        if (FaceSwapEditActivity.isDebug(this.activity)) {
            Log.d(FaceSwapEditActivity.getTag(this.activity), "abc-def-打点 StatisticsKeys.FACE_SWAP_EDIT_PAGE StatisticsKeys.SAVE_BTN");
        }
        LogSink logSink = FaceSwapManager.getLogger();
        if (logSink != null) {
            logSink.logEventWithValue("save_btn", "faceswap_edit_page");
        }
        // Each tap logs an event and calls saveResult. If there is no edit view yet, only the
        // event is logged.
        FaceSwapEditView editView = FaceSwapEditActivity.getEditView(this.activity);
        if (editView != null) {
            editView.saveResult();
        }
    }

    SaveClickListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
