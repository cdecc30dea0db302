/*
 * Handles the close button of a MemberGuideDialog: logs a close event tagged with the dialog's
 * source when a watcher is set, then dismisses the dialog. No tap throttle applies here, unlike
 * the dialog's own onClick.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.view.View;

import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;

final class SubscribeCloseClickListener implements View.OnClickListener {
    final MemberGuideDialog dialog;

    SubscribeCloseClickListener(MemberGuideDialog receiver) {
        this.dialog = receiver;
    }

    @Override
    public final void onClick(View view) {
        LogSink watcher = CreditManager.instance.getWatcher();
        if (watcher != null) {
            watcher.recordEvent("subscribe_dialog", MemberGuideDialog.getFromSource(this.dialog), "close_btn");
        }
        this.dialog.dismiss();
    }
}
