/*
 * Confirms the pending JavaScript confirm result when the positive button is pressed, so the
 * page's confirm() call gets true.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmPositiveListener implements DialogInterface.OnClickListener {
    final JsResult result;

    JsConfirmPositiveListener(JsResult result) {
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
