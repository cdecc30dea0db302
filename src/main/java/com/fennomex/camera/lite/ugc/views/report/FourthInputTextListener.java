/*
 * Keeps a ReportView's description validity flag in step with its description input, refreshing
 * the submit button after each edit made while that input is visible.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.view.View;

import kotlin.text.StringsKt;

public final class FourthInputTextListener implements ReportInputView.OnTextChangeListener {
    final ReportView reportView;

    @Override
    public void onTextUpdated(CharSequence text) {
        if (ReportView.getDescriptionView(reportView).getVisibility() == View.VISIBLE) {
            boolean valid = true;
            // Null text leaves the flag true, while empty or whitespace-only text sets it false.
            if (text != null && StringsKt.isBlank(text)) {
                valid = false;
            }

            ReportView.setDescriptionValid(reportView, valid);
            ReportView.updateSubmitButton(reportView);
        }

    }

    FourthInputTextListener(ReportView reportView) {
        this.reportView = reportView;
    }
}
