/*
 * Click handler for the no-retry button. It reports the click as onCancel, the same call the
 * cancel button makes, and ignores clicks while the dialog has no listener.
 */
package com.fennomex.camera.lite.materialugc.dialog;

import android.view.View;

final class NoRetryClickListener implements View.OnClickListener {
    final UploadProgressDialog owner;

    @Override
    public final void onClick(View view) {
        UploadProgressDialog.OnOperationListener operationListener = this.owner.getOperationListener();
        if (operationListener != null) {
            operationListener.onCancel();
        }
    }

    NoRetryClickListener(UploadProgressDialog uploadProgressDialog) {
        this.owner = uploadProgressDialog;
    }
}
