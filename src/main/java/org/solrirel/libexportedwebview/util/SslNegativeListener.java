/*
 * Passes a press of the SSL error dialog's Cancel button to the listener's onNegative.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;

final class SslNegativeListener implements DialogInterface.OnClickListener {
    final PromptDialogs.OnSslErrorListener listener;

    SslNegativeListener(PromptDialogs.OnSslErrorListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.listener.onNegative();
    }
}
