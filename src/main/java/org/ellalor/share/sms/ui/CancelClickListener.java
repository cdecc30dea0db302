/*
 * Handles the cancel button of the contact picker by recording a back click on the activity, then
 * closing it.
 */
package org.ellalor.share.sms.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SmsSelectContactActivity activity;

    CancelClickListener(SmsSelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.trackBackClick();
        this.activity.finish();
    }
}
