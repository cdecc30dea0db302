/*
 * Receives the result of the Facebook sign-in started from the profile page. Progress and error
 * callbacks do nothing; on success it logs an auth event when an account handler is present, then
 * passes type code 3, the localized provider label and the returned string to
 * ProfileCenterActivity.handleAuthResult.
 */
package org.ellalor.account.ui.view;

import android.os.Bundle;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.oauth.AuthListener;
import org.ellalor.account.ui.R;

class FacebookAuthListener implements AuthListener {
    final ProfileCenterActivity activity;

    FacebookAuthListener(ProfileCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int max) {
    }

    @Override
    public void onError(int err, String msg) {
    }

    @Override
    public void onSuccess(int max, String pics) {
        if (AccountManager2.getAccountHandler() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "AC_op_auth");
            bundle.putString("category_s", "facebook");
            bundle.putString("from_source_s", "page_profile");
            bundle.putString("result_code_s", "true");
            AccountManager2.getAccountHandler().log(67244405, bundle);
        }
        ProfileCenterActivity.handleAuthResult(this.activity, 3, this.activity.getString(R.string.facebook), pics);
    }
}
