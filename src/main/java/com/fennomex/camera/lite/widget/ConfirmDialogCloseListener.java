/*
 * Handles the close button of a ConfirmDialog by calling onCloseClick and then dismissing; with a
 * null callback the click does nothing and the dialog stays open.
 */
package com.fennomex.camera.lite.widget;

import android.view.View;

class ConfirmDialogCloseListener implements View.OnClickListener {
    ConfirmDialogCloseListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    final ConfirmDialog confirmDialog;

    @Override
    public void onClick(View v) {
        if (confirmDialog.callback != null) {
            confirmDialog.callback.onCloseClick();
            confirmDialog.dismiss();
        }
    }
}
