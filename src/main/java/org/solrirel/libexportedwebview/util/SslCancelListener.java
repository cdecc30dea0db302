/*
 * Passes a cancellation of the SSL error dialog, such as by Back, to the listener's onCancel.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;

final class SslCancelListener implements DialogInterface.OnCancelListener {
    final PromptDialogs.OnSslErrorListener listener;

    SslCancelListener(PromptDialogs.OnSslErrorListener listener) {
        this.listener = listener;
    }

    public void onCancel(DialogInterface dialog) {
        this.listener.onCancel();
    }
}
