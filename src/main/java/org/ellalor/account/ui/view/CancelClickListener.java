/*
 * Cancel button listener that finishes the profile activity, returning early if it is already
 * finishing so a second tap has no effect.
 */
package org.ellalor.account.ui.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ProfileCenterActivity activity;

    CancelClickListener(ProfileCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.finish();
    }
}
