/*
 * Cancels the pending JavaScript confirm result when the negative button is pressed, so the page's
 * confirm() call gets false.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmNegativeListener implements DialogInterface.OnClickListener {
    final JsResult result;

    JsConfirmNegativeListener(JsResult result) {
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
