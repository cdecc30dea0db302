/*
 * Logs a "close" event for the dialog's source when the back key is released, and returns false so
 * that the key is not consumed.
 */
package com.fennomex.camera.lite.ratedialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fennomex.camera.lite.analytics.StatsReporter;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final RateUsDialog dialog;

    BackKeyListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP, so each back press logs once rather than on both down
        // and up.
        if (i == KeyEvent.KEYCODE_BACK && event.getAction() == 1) {
            StatsReporter.reportEvaluationText(dialog.source, "close");
        }
        return false;
    }
}
