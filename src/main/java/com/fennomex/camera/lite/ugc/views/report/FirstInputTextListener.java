/*
 * Turns edits of a ReportView's contact-name input into its contact-info validity flag and then
 * refreshes the submit button. Edits made while that input is not visible are ignored.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.view.View;

import kotlin.text.StringsKt;

public final class FirstInputTextListener implements ReportInputView.OnTextChangeListener {
    final ReportView reportView;

    @Override
    public void onTextUpdated(CharSequence text) {
        if (ReportView.getContactNameView(reportView).getVisibility() == View.VISIBLE) {
            boolean valid;
            // Only non-null blank text is invalid, so a null text leaves the flag true.
            if (text != null && StringsKt.isBlank(text)) {
                valid = false;
            } else {
                valid = true;
            }

            ReportView.setContactInfoValid(reportView, valid);
            ReportView.updateSubmitButton(reportView);
        }

    }

    FirstInputTextListener(ReportView reportView) {

        this.reportView = reportView;
    }
}
