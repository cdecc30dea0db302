/*
 * Handles keys in the permission dialog. Key code 4, the Back key, dismisses the dialog and denies
 * the request. It returns false for every key, leaving the event unconsumed.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.PermissionRequest;

import org.solrirel.libexportedwebview.dialog.WebPermissionDialog;

final class PermissionKeyListener implements DialogInterface.OnKeyListener {
    final WebPermissionDialog dialog;
    final PermissionRequest request;

    PermissionKeyListener(WebPermissionDialog dialog, PermissionRequest request) {
        this.dialog = dialog;
        this.request = request;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            this.dialog.dismiss();
            this.request.deny();
        }
        return false;
    }
}
