/*
 * A Handler that hides a ReportView's warning tip on message 256, the delayed message
 * ReportToggleClickListener posts after showing the tip.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public final class ReportHideHandler extends Handler {
    final ReportView reportView;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Integer what = msg != null ? msg.what : null;
        // Any other message code, and a null message, does nothing.
        if (what != null && what.intValue() == 256) {
            ReportView.getWarningTip(reportView).setVisibility(View.GONE);
        }

    }

    ReportHideHandler(ReportView reportView, Looper looper) {
        super(looper);
        this.reportView = reportView;
    }
}
