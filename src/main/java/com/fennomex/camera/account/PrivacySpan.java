/*
 * Makes the privacy-policy label in the login prompt clickable: a tap opens the policy through
 * CommonUtils and reports a "privacy" event with the prompt's source tag, and the label draws
 * underlined in opaque gray.
 */
package com.fennomex.camera.account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fennomex.camera.common.util.CommonUtils;

class PrivacySpan extends ClickableSpan {
    final AccountLoginDialogActivity activity;

    PrivacySpan(AccountLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        CommonUtils.openPrivacyPolicy(activity);
        AccountTracker.reportEventWithCategory("dialog",
                "privacy", activity.fromSource);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(0xff999999);
        ds.setUnderlineText(true);
    }
}
