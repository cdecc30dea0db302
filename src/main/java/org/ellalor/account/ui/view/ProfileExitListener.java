/*
 * Confirms logging out from the profile page: it closes the exit dialog, then, unless the activity
 * is already finishing, notifies the provider, asks the server to end the session with a
 * TextResultCallback, and finishes the activity.
 */
package org.ellalor.account.ui.view;

import android.view.View;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.DialogHelper;

class ProfileExitListener implements View.OnClickListener {
    final ProfileCenterActivity activity;

    ProfileExitListener(ProfileCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the finishing check, so it closes in either case.
        DialogHelper.dismiss(this.activity.exitDialog);
        if (this.activity.isFinishing()) {
            return;
        }
        if (AccountManager2.getProvider() != null) {
            AccountManager2.getProvider().onLogout();
        }
        AccountSession.logoutFromServer(this.activity.getApplicationContext(), new TextResultCallback(this));
        this.activity.finish();
    }
}
