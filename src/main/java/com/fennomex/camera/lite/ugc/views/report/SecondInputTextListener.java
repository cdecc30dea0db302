/*
 * Updates a ReportView's contact-name validity flag from edits to its contact-info input and
 * refreshes the submit button. It does nothing while that input is hidden.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.view.View;

import kotlin.text.StringsKt;

public final class SecondInputTextListener implements ReportInputView.OnTextChangeListener {
    final ReportView reportView;

    @Override
    public void onTextUpdated(CharSequence text) {
        if (ReportView.getContactInfoView(reportView).getVisibility() == View.VISIBLE) {
            boolean valid = true;
            // Null text counts as valid, while empty or whitespace-only text does not.
            if (text != null && StringsKt.isBlank(text)) {
                valid = false;
            }

            ReportView.setContactNameValid(reportView, valid);
            ReportView.updateSubmitButton(reportView);
        }

    }

    SecondInputTextListener(ReportView reportView) {

        this.reportView = reportView;
    }
}
