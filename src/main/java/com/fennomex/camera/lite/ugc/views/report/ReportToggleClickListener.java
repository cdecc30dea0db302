/*
 * Handles the submit button of a ReportView. When the view reports submission as enabled it hides
 * the warning tip and submits; otherwise it shows the tip and scrolls the inputs back to the top.
 * In both cases it hides the keyboard.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.view.View;
import android.widget.ScrollView;

import com.fennomex.camera.lite.ugc.R;

final class ReportToggleClickListener implements View.OnClickListener {
    final ReportView reportView;

    @Override
    public final void onClick(View it) {
        // Cancels any pending hide first, so an earlier timer cannot hide a newly shown tip early.
        // ReportHideHandler acts on this same code 256.
        ReportView.getHideHandler(reportView).removeMessages(256);
        if (ReportView.isSubmitEnabled(reportView)) {
            ReportView.getWarningTip(reportView).setVisibility(View.GONE);
            ReportView.submitReport(reportView);
        } else {
            // Show the warning tip, hide it again after seven seconds
            ReportView.getWarningTip(reportView).setVisibility(View.VISIBLE);
            ReportView.getHideHandler(reportView).sendEmptyMessageDelayed(256, 7000L);
            // The input container must be a ScrollView, or the cast throws.
            View container = reportView.findViewById(R.id.input_container);
            ((ScrollView) container).scrollTo(0, 0);
        }

        reportView.hideKeyboard(reportView.getFocusedChild());
    }

    ReportToggleClickListener(ReportView reportView) {

        this.reportView = reportView;
    }
}
