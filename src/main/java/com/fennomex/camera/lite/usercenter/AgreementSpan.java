/*
 * Clickable span for the agreement text on the login page. A tap opens the agreement through
 * CommonUtils and logs a page event tagged with the owning LoginFragment's fromSource.
 */
package com.fennomex.camera.lite.usercenter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fennomex.camera.account.AccountTracker;
import com.fennomex.camera.common.util.CommonUtils;

final class AgreementSpan extends ClickableSpan {
    final LoginFragment owner;

    AgreementSpan(final LoginFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        CommonUtils.openAgreement(view.getContext());
        AccountTracker.reportEventWithCategory("page",
                "agreement", owner.fromSource);
    }

    @Override
    public void updateDrawState(final TextPaint textPaint) {
        // The base call applies the default link styling first, so the color set below must come
        // after it to take effect.
        super.updateDrawState(textPaint);
        textPaint.setColor(-6710887);
        textPaint.setUnderlineText(true);
    }
}
