/*
 * Cancels the pending JavaScript confirm result when the dialog is cancelled, so the page's
 * confirm() call gets false.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnCancelListener {
    final JsResult result;

    JsConfirmCancelListener(JsResult result) {
        this.result = result;
    }

    public void onCancel(DialogInterface dialog) {
        this.result.cancel();
    }
}
