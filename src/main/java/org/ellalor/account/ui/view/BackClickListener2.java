/*
 * Back button listener that closes the profile activity, skipping finish() when it is already
 * finishing so repeated taps do nothing.
 */
package org.ellalor.account.ui.view;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ProfileCenterActivity activity;

    BackClickListener2(ProfileCenterActivity activity) {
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
