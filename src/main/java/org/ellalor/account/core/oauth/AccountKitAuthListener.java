/*
 * Receives the outcome of the Account Kit authorization started by AccountKitLoginFragment.login
 * and turns it into analytics events and UI callbacks. On success it logs an auth event marked
 * true, ends the authorizing phase and hands the token to the fragment to start the server login.
 * On error it logs false and reports failure code -101. Both paths write into the fragment's
 * shared eventParams bundle, so each event clears it first.
 */
package org.ellalor.account.core.oauth;

import org.ellalor.account.core.AccountManager2;

class AccountKitAuthListener implements AuthListener {
    final AccountKitLoginFragment flow;
    /**
     * Set by the fragment from loginType == 6 and used only to pick the phone or email category
     * label.
     */
    final boolean isPhoneLogin;

    AccountKitAuthListener(AccountKitLoginFragment flow, boolean isPhone) {
        this.flow = flow;
        this.isPhoneLogin = isPhone;
    }

    @Override
    public void onProgress(int step) {
        // The step value is ignored; every progress report just forwards the fragment's loginType.
        if (flow.callback != null) {
            flow.callback.onAuthorizing(flow.loginType);
        }
    }

    @Override
    public void onSuccess(int type, String token) {
        // Logging is skipped when no account handler is registered, but the login still continues
        // below.
        if (AccountManager2.getAccountHandler() != null) {
            flow.eventParams.clear();
            flow.eventParams.putString("name_s", "AC_op_auth");
            flow.eventParams.putString("category_s", isPhoneLogin ? "accountkit_phone" : "accountkit_email");
            flow.eventParams.putString("result_code_s", "true");
            flow.eventParams.putString("from_source_s", "page_login");
            AccountManager2.getAccountHandler().log(67244405, flow.eventParams);
        }

        if (flow.callback != null) {
            flow.callback.onAuthorizeFinish();
        }
        // Runs even when callback is null, so the server login does not depend on a UI listener
        // being attached.
        flow.startAccountKitLogin(token);
    }

    @Override
    public void onError(int errorCode, String message) {
        if (AccountManager2.getAccountHandler() != null) {
            flow.eventParams.clear();
            flow.eventParams.putString("name_s", "AC_op_auth");
            flow.eventParams.putString("category_s", isPhoneLogin ? "accountkit_phone" : "accountkit_email");
            flow.eventParams.putString("result_code_s", "false");
            flow.eventParams.putString("from_source_s", "page_login");
            AccountManager2.getAccountHandler().log(67244405, flow.eventParams);
        }

        // onAuthorizeFinish comes before onLoginFailed, so listeners see the authorizing phase end
        // first; the incoming errorCode is replaced by -101.
        if (flow.callback != null) {
            flow.callback.onAuthorizeFinish();
            flow.callback.onLoginFailed(-101, message);
        }
    }
}
