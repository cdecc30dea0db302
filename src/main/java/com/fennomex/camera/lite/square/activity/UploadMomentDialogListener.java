/*
 * Handles both buttons of the upload confirm dialog by returning result code 1002 with uploadState
 * under extra_arg1 and finishing the activity; confirming first shows the complaint dialog.
 */
package com.fennomex.camera.lite.square.activity;

import android.content.Intent;

import com.fennomex.camera.lite.square.util.SquareUtils;
import com.fennomex.camera.lite.widget.ConfirmDialog;

class UploadMomentDialogListener implements ConfirmDialog.DialogClickCallback {

    final UploadMomentActivity activity;

    UploadMomentDialogListener(UploadMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        // Only the confirm path shows the complaint dialog; the result intent is built the same
        // way in both paths.
        SquareUtils.showComplaintDialog(activity);
        Intent resultIntent = new Intent();
        // uploadState is read at click time, so the caller receives whatever value the activity
        // holds when the dialog is closed.
        resultIntent.putExtra("extra_arg1", activity.uploadState);
        activity.setResult(1002, resultIntent);
        activity.finishActivity();
    }

    @Override
    public void onCloseClick() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_arg1", activity.uploadState);
        activity.setResult(1002, resultIntent);
        activity.finishActivity();
    }
}
