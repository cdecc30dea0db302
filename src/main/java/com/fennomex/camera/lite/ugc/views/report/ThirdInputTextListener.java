package com.fennomex.camera.lite.ugc.views.report;

import android.view.View;

import kotlin.text.StringsKt;

public final class ThirdInputTextListener implements ReportInputView.OnTextChangeListener {
    final ReportView reportView;

    @Override
    public void onTextUpdated(CharSequence text) {
        if (ReportView.getCopyrightView(reportView).getVisibility() == View.VISIBLE) {
            boolean valid = true;
            // Whitespace-only or empty text is invalid, while null is left valid.
            if (text != null && StringsKt.isBlank(text)) {
                valid = false;
            }

            ReportView.setCopyrightValid(reportView, valid);
            ReportView.updateSubmitButton(reportView);
        }

    }

    ThirdInputTextListener(ReportView reportView) {

        this.reportView = reportView;
    }
}
