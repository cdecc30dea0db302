/*
 * Handles the permission dialog's confirm button: it reports a confirmation to the dialog's
 * listener, if one is set, and then dismisses the dialog.
 */
package org.solrirel.libexportedwebview.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final WebPermissionDialog dialog;

    ConfirmClickListener(WebPermissionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (this.dialog.clickListener != null) {
            this.dialog.clickListener.onConfirm();
        }
        this.dialog.dismiss();
    }
}
