/*
 * Answers a WebView permission request from the permission dialog's buttons. Confirm grants the
 * shown array, which is the subset of requested resources that PromptDialogs labelled; deny
 * refuses the whole request.
 */
package org.solrirel.libexportedwebview.util;

import android.webkit.PermissionRequest;

import org.solrirel.libexportedwebview.dialog.WebPermissionDialog;

final class PermissionClickListener implements WebPermissionDialog.WebPermissionClickListener {
    final PermissionRequest request;
    final String[] shown;

    PermissionClickListener(PermissionRequest request, String[] shown) {
        this.request = request;
        this.shown = shown;
    }

    public void onConfirm() {
        // Grants only the resources the dialog named.
        this.request.grant(this.shown);
    }

    public void onDeny() {
        this.request.deny();
    }
}
