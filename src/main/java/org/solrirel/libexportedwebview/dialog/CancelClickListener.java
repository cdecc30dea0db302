/*
 * Handles the permission dialog's cancel button: it reports a denial to the dialog's
 * WebPermissionClickListener, if one is set, and then dismisses the dialog.
 */
package org.solrirel.libexportedwebview.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WebPermissionDialog dialog;

    CancelClickListener(WebPermissionDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (this.dialog.clickListener != null) {
            this.dialog.clickListener.onDeny();
        }
        this.dialog.dismiss();
    }
}
