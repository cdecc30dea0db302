package com.fennomex.camera.lite.credit;

import android.content.DialogInterface;

import com.fennomex.camera.lite.credit.ui.widget.CoinsPresentDialog;

/**
 * Hands the initial-coins dialog's dismissal on to the caller's listener.
 */
final class CoinPresentDismissListener implements DialogInterface.OnDismissListener {
    final DialogInterface.OnDismissListener listener;
    final CoinsPresentDialog dialog;

    CoinPresentDismissListener(DialogInterface.OnDismissListener listener, CoinsPresentDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
