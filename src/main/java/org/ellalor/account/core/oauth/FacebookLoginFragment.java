/*
 * Runs a Facebook login: login logs a click event and asks FacebookAuthHelper to authorize,
 * FacebookAuthListener forwards the token to startFacebookLogin, and FacebookLoginCallback handles
 * the server reply. The fragment owns the callback, host, loginType and eventParams that those
 * classes read.
 */
package org.ellalor.account.core.oauth;

import android.content.Intent;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.ui.AuthHostActivity;
import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.ui.BaseAuthFragment;

public class FacebookLoginFragment extends BaseAuthFragment {
    /**
     * Created in the constructor from the host's context and set to null in onDestroy, which is
     * why later uses check for null.
     */
    FacebookAuthHelper facebookHelper;

    public FacebookLoginFragment(AuthHostActivity host, int loginType) {
        super(host, loginType);

        facebookHelper = new FacebookAuthHelper(host.getContext());
    }

    @Override
    protected void login(AuthResultCallback callback) {
        this.callback = callback;

        // A click event is logged before authorization starts, and only when an account handler
        // exists.
        if (AccountManager2.getAccountHandler() != null) {
            eventParams.clear();
            eventParams.putString("name_s", "click_login_facebook");
            eventParams.putString("from_source_s", "page_login");
            AccountManager2.getAccountHandler().log(67262581, eventParams);
        }

        facebookHelper.authorize(new FacebookAuthListener(this));
    }

    void startFacebookLogin(String token) {
        if (host == null || host.isFinishing()) {
            return;
        }
        // Sends the token with the literal "1"; the reply arrives in FacebookLoginCallback.
        // Returning early above means no callback fires for a closing host.
        new AccountSyncClient(host.getContext()).loginByFacebook(token, "1", new FacebookLoginCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the helper after the base class has seen it.
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookHelper != null) {
            facebookHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        if (facebookHelper != null) {
            facebookHelper.release();
            // Nulling the field makes later onActivityResult calls skip the released helper.
            facebookHelper = null;
        }
    }
}
