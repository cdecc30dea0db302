/*
 * Turns the Facebook authorization outcome from FacebookAuthHelper into analytics and UI callbacks
 * for FacebookLoginFragment. Success logs an AC_op_auth event marked true, ends the authorizing
 * phase and passes the token to startFacebookLogin; an error logs false, ends the phase and
 * reports failure code -100 with the helper's message.
 */
package org.ellalor.account.core.oauth;

import org.ellalor.account.core.AccountManager2;

class FacebookAuthListener implements AuthListener {
    final FacebookLoginFragment flow;

    FacebookAuthListener(FacebookLoginFragment flow) {
        this.flow = flow;
    }

    @Override
    public void onProgress(int step) {
        // Any step value leads to the same onAuthorizing call with the fragment's loginType.
        if (flow.callback != null) {
            flow.callback.onAuthorizing(flow.loginType);
        }
    }

    @Override
    public void onSuccess(int type, String token) {
        // The shared eventParams bundle is cleared first so fields from an earlier event do not
        // carry into this one.
        if (AccountManager2.getAccountHandler() != null) {
            flow.eventParams.clear();
            flow.eventParams.putString("name_s", "AC_op_auth");
            flow.eventParams.putString("category_s", "facebook");
            flow.eventParams.putString("from_source_s", "page_login");
            flow.eventParams.putString("result_code_s", "true");
            AccountManager2.getAccountHandler().log(67244405, flow.eventParams);
        }
        if (flow.callback != null) {
            flow.callback.onAuthorizeFinish();
        }
        // Runs whether or not a callback is attached; the fragment itself checks that the host is
        // still alive.
        flow.startFacebookLogin(token);
    }

    @Override
    public void onError(int errorCode, String message) {
        if (AccountManager2.getAccountHandler() != null) {
            flow.eventParams.clear();
            flow.eventParams.putString("name_s", "AC_op_auth");
            flow.eventParams.putString("category_s", "facebook");
            flow.eventParams.putString("from_source_s", "page_login");
            flow.eventParams.putString("result_code_s", "false");
            AccountManager2.getAccountHandler().log(67244405, flow.eventParams);
        }

        if (flow.callback != null) {
            flow.callback.onAuthorizeFinish();
            // The helper's errorCode is not forwarded; listeners always receive -100 here.
            flow.callback.onLoginFailed(-100, message);
        }
    }
}
