/*
 * Receives the result of the Google token login sent by GoogleLoginFragment.startGoogleLogin.
 * onStart reports the login start, onSuccess casts the result to AccountInfo, saves it and reports
 * success, and onFailure reports -101. Both outcomes log an AC_op_login event with category google
 * through the fragment's shared eventParams.
 */
package org.ellalor.account.core.oauth;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.net.SessionStore;

class GoogleLoginCallback implements Callback2 {
    final GoogleLoginFragment flow;

    GoogleLoginCallback(GoogleLoginFragment flow) {
        this.flow = flow;
    }

    @Override
    public void onStart() {
        if (flow.callback != null) {
            flow.callback.onLoginStart(flow.loginType);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Object result) {
        // The result must be an AccountInfo; any other type throws ClassCastException here.
        AccountInfo account = (AccountInfo) result;
        handleLoginResult(account);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (flow.callback != null) {
            // The server's errorCode is replaced by -101, and the failure reaches the UI before it
            // is logged.
            flow.callback.onLoginFailed(-101, message);
        }
        if (AccountManager2.getAccountHandler() != null) {
            flow.eventParams.clear();
            flow.eventParams.putString("name_s", "AC_op_login");
            flow.eventParams.putString("category_s", "google");
            flow.eventParams.putString("result_code_s", "false");
            AccountManager2.getAccountHandler().log(67244405, flow.eventParams);
        }
    }

    public void handleLoginResult(AccountInfo account) {
        // Saving first stores the account before listeners react; it uses the host's context, so
        // host must still be set.
        account.save(flow.host.getContext(), true);

        if (flow.callback != null) {
            flow.callback.onLoginSuccess(account);
        }

        if (AccountManager2.getAccountHandler() != null) {
            flow.eventParams.clear();
            flow.eventParams.putString("name_s", "AC_op_login");
            flow.eventParams.putString("category_s", "google");
            flow.eventParams.putString("result_code_s", "true");
            if (account != null) {
                // Records whether SessionStore marks the session as a new user, as the text true
                // or false.
                flow.eventParams.putString("type_s", String.valueOf(SessionStore.getInstance().isNewUser()));
            }
            AccountManager2.getAccountHandler().log(67244405, flow.eventParams);
        }
    }
}
