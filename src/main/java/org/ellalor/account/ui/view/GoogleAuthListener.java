/*
 * Receives Google sign-in callbacks for the profile page and keeps the activity's loading
 * indicator and isAuthorizing flag in step with them.
 */
package org.ellalor.account.ui.view;

import android.os.Bundle;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.oauth.AuthListener;
import org.ellalor.account.ui.R;

class GoogleAuthListener implements AuthListener {
    final ProfileCenterActivity activity;

    GoogleAuthListener(ProfileCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int max) {
        // Progress turns the indicator and the flag on; error and success each turn both off
        // again, so the flag is cleared whichever way the attempt ends.
        this.activity.showLoading("", true);
        this.activity.isAuthorizing = true;
    }

    @Override
    public void onError(int err, String msg) {
        this.activity.dismissLoading();
        this.activity.isAuthorizing = false;
    }

    @Override
    public void onSuccess(int max, String token) {
        this.activity.dismissLoading();
        this.activity.isAuthorizing = false;
        if (AccountManager2.getAccountHandler() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "AC_op_auth");
            bundle.putString("category_s", "google");
            bundle.putString("from_source_s", "page_profile");
            bundle.putString("result_code_s", "true");
            AccountManager2.getAccountHandler().log(67244405, bundle);
        }
        // The success event is logged before type code 2, the provider label and the token are
        // handed to handleAuthResult.
        ProfileCenterActivity.handleAuthResult(this.activity, 2, this.activity.getString(R.string.google), token);
    }
}
