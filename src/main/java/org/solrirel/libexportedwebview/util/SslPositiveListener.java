/*
 * Passes a press of the SSL error dialog's OK button to the listener's onPositive.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;

final class SslPositiveListener implements DialogInterface.OnClickListener {
    final PromptDialogs.OnSslErrorListener listener;

    SslPositiveListener(PromptDialogs.OnSslErrorListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.listener.onPositive();
    }
}
