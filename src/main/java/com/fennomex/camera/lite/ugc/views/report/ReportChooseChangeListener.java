package com.fennomex.camera.lite.ugc.views.report;

import android.view.View;

import kotlin.text.StringsKt;

public final class ReportChooseChangeListener implements ReportChooseView.OnChooseChangeListener {
    final ReportView reportView;

    ReportChooseChangeListener(ReportView declaringView) {

        this.reportView = declaringView;
    }

    @Override
    public void onChooseChanged(int index, boolean fromUser) {
        int chooseType = ReportView.getChooseView(reportView).getChooseType();
        // getChooseType returns -1 when no bean is selected, so this flag is false only then.
        ReportView.setChooseValid(reportView, chooseType >= 0);

        // Only type 0 shows the extra inputs; hidden inputs count as valid
        if (ReportView.getChooseView(reportView).getChooseType() != 0) {
            ReportView.getContactNameView(reportView).setVisibility(View.GONE);
            ReportView.setContactInfoValid(reportView, true);
            ReportView.getContactInfoView(reportView).setVisibility(View.GONE);
            ReportView.setContactNameValid(reportView, true);
            ReportView.getCopyrightView(reportView).setVisibility(View.GONE);
            ReportView.setCopyrightValid(reportView, true);
        } else {
            ReportView.getContactNameView(reportView).setVisibility(View.VISIBLE);
            // The name view's text sets the contact-info flag and the info view's text sets the
            // contact-name flag, the same pairing FirstInputTextListener and
            // SecondInputTextListener use. Text kept from an earlier choice is re-checked here,
            // and null counts as invalid, unlike in those listeners.
            CharSequence nameText = ReportView.getContactNameView(reportView).getText();
            ReportView.setContactInfoValid(reportView,
                    nameText != null ? !StringsKt.isBlank(nameText) : false);

            ReportView.getContactInfoView(reportView).setVisibility(View.VISIBLE);
            CharSequence infoText = ReportView.getContactInfoView(reportView).getText();
            ReportView.setContactNameValid(reportView,
                    infoText != null ? !StringsKt.isBlank(infoText) : false);

            ReportView.getCopyrightView(reportView).setVisibility(View.VISIBLE);
            CharSequence copyrightText = ReportView.getCopyrightView(reportView).getText();
            ReportView.setCopyrightValid(reportView,
                    copyrightText != null ? !StringsKt.isBlank(copyrightText) : false);
        }

        // Hides the keyboard for whichever child currently holds focus.
        reportView.hideKeyboard(reportView.getFocusedChild());
        // Runs last so it sees every flag set above.
        ReportView.updateSubmitButton(reportView);
    }
}
