/*
 * Confirms the page's pending JavaScript alert result when the OK button is pressed, which lets
 * the page continue.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertPositiveListener implements DialogInterface.OnClickListener {
    final JsResult result;

    JsAlertPositiveListener(JsResult result) {
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
