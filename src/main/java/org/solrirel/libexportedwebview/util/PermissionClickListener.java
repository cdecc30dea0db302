package org.solrirel.libexportedwebview.util;

import android.webkit.PermissionRequest;

import org.solrirel.libexportedwebview.dialog.WebPermissionDialog;

final class PermissionClickListener implements WebPermissionDialog.WebPermissionClickListener {
    final PermissionRequest request;

    PermissionClickListener(PermissionRequest request) {
        this.request = request;
    }

    public void onConfirm() {
        // Grants every resource the request asked for, not a chosen subset.
        this.request.grant(this.request.getResources());
    }

    public void onDeny() {
        this.request.deny();
    }
}
