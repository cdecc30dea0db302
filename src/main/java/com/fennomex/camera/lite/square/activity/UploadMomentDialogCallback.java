/*
 * Reacts to the upload progress dialog's buttons: both dismiss the activity's progress dialog, and
 * confirming also marks the upload guide as shown in SquarePrefs.
 */
package com.fennomex.camera.lite.square.activity;

import com.fennomex.camera.lite.square.dialog.UploadProgressDialog;
import com.fennomex.camera.lite.square.util.SquarePrefs;

class UploadMomentDialogCallback implements UploadProgressDialog.Listener {

    final UploadMomentActivity activity;
    final SquarePrefs callback;

    UploadMomentDialogCallback(UploadMomentActivity activity, SquarePrefs callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // The guide flag is recorded only on confirm, so cancelling leaves it unset.
        callback.markUploadGuideShown();
        activity.progressDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.progressDialog.dismiss();
    }
}
