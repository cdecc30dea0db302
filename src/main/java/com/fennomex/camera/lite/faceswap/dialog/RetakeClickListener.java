/*
 * Handles the confirm button of the failure dialog: it logs a retake, and only when a callback is
 * set does it call the callback and close the dialog.
 */
package com.fennomex.camera.lite.faceswap.dialog;

import android.view.View;

class RetakeClickListener implements View.OnClickListener {

    final CompositeFailDialog dialog;

    RetakeClickListener(CompositeFailDialog compositeFailDialog) {
        this.dialog = compositeFailDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.reportRetake();
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
            dialog.dismiss();
        }
    }
}
