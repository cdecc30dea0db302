/*
 * Cancels the page's pending JavaScript alert result when the alert dialog is cancelled, so the
 * page is not left waiting.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertCancelListener implements DialogInterface.OnCancelListener {
    final JsResult result;

    JsAlertCancelListener(JsResult result) {
        this.result = result;
    }

    public void onCancel(DialogInterface dialog) {
        this.result.cancel();
    }
}
