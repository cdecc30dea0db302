/*
 * Handles the skip button of an UnlockAssetDialog: logs a skip event tagged with the dialog's
 * source when a watcher is set, then dismisses the dialog, with no tap throttle.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.view.View;

import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;

final class UnlockSkipClickListener implements View.OnClickListener {
    final UnlockAssetDialog dialog;

    UnlockSkipClickListener(UnlockAssetDialog receiver) {
        this.dialog = receiver;
    }

    @Override
    public final void onClick(View view) {
        LogSink watcher = CreditManager.instance.getWatcher();
        if (watcher != null) {
            watcher.sendEvent("unlock_asset_dialog", UnlockAssetDialog.getFromSource(this.dialog), "skip");
        }
        this.dialog.dismiss();
    }
}
