/*
 * Click handler for the retry button that reads the dialog's current listener at click time and
 * calls its onRetry, skipping the call when no listener is set.
 */
package com.fennomex.camera.lite.materialugc.dialog;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final UploadProgressDialog owner;

    @Override
    public final void onClick(View view) {
        UploadProgressDialog.OnOperationListener operationListener = this.owner.getOperationListener();
        if (operationListener != null) {
            operationListener.onRetry();
        }
    }

    RetryClickListener(UploadProgressDialog uploadProgressDialog) {
        this.owner = uploadProgressDialog;
    }
}
