/*
 * Makes the user-agreement label in the login prompt clickable: a tap opens the agreement through
 * CommonUtils and reports an "agreement" event with the prompt's source tag. The label draws
 * underlined in opaque gray instead of the theme link color.
 */
package com.fennomex.camera.account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fennomex.camera.common.util.CommonUtils;

class AgreementSpan extends ClickableSpan {
    final AccountLoginDialogActivity activity;

    AgreementSpan(AccountLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        CommonUtils.openUserAgreement(activity);
        AccountTracker.reportEventWithCategory("dialog",
                "agreement", activity.fromSource);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xff999999);
        ds.setUnderlineText(true);
    }
}
