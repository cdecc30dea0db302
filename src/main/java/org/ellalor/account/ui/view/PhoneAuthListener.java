/*
 * After a successful phone authentication, logs the result and hands the returned string to the
 * profile center as a phone contact, labelled with the default phone string.
 */
package org.ellalor.account.ui.view;

import android.os.Bundle;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.oauth.AuthListener;
import org.ellalor.account.ui.R;

class PhoneAuthListener implements AuthListener {
    final ProfileCenterActivity activity;

    PhoneAuthListener(ProfileCenterActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(int from, String result) {
        if (AccountManager2.getAccountHandler() != null) {
            Bundle params = new Bundle();
            params.putString("name_s", "AC_op_auth");
            params.putString("category_s", "accountkit_phone");
            params.putString("from_source_s", "page_profile");
            params.putString("result_code_s", "true");
            AccountManager2.getAccountHandler().log(67244405, params);
        }
        // 6 is the phone contact type
        ProfileCenterActivity.saveContact(activity, 6,
                activity.getString(R.string.default_phone), result);
    }
    /**
     * Errors and progress are ignored, so a failed authentication leaves the profile untouched and
     * logs nothing.
     */
    @Override public void onError(int from, String msg) { }
    @Override public void onProgress(int progress) { }
}
