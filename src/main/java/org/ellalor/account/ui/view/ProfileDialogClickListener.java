/*
 * Closes the profile center's profileDialog whenever the view it is attached to is clicked.
 */
package org.ellalor.account.ui.view;

import android.view.View;

import org.ellalor.account.core.util.DialogHelper;

class ProfileDialogClickListener implements View.OnClickListener {
    final ProfileCenterActivity activity;

    ProfileDialogClickListener(ProfileCenterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        DialogHelper.dismiss(activity.profileDialog);
    }
}
