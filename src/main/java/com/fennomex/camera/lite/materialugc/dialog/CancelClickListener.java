/*
 * Click handler for the dialog's cancel button that forwards each click to the owning dialog's
 * operation listener as onCancel, and does nothing when no listener is set.
 */
package com.fennomex.camera.lite.materialugc.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final UploadProgressDialog owner;

    @Override
    public final void onClick(View view) {
        UploadProgressDialog.OnOperationListener operationListener = this.owner.getOperationListener();
        if (operationListener != null) {
            operationListener.onCancel();
        }
    }

    CancelClickListener(UploadProgressDialog uploadProgressDialog) {
        this.owner = uploadProgressDialog;
    }
}
