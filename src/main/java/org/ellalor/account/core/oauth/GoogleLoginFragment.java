/*
 * Hosts a Google sign-in: login logs a click event and starts GoogleAuthHelper.signIn,
 * GoogleAuthListener passes the token on to startGoogleLogin, and GoogleLoginCallback handles the
 * server reply. Activity results must be forwarded so the helper can continue after the account
 * chooser or consent screen, and onResume asks the helper whether a token has arrived.
 */
package org.ellalor.account.core.oauth;

import android.content.Intent;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.ui.AuthHostActivity;
import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.ui.BaseAuthFragment;

public class GoogleLoginFragment extends BaseAuthFragment {

    /**
     * Created with the host; private, so other classes reach it only through this fragment.
     */
    private GoogleAuthHelper googleHelper;

    public GoogleLoginFragment(AuthHostActivity host, int loginType) {
        super(host, loginType);
        googleHelper = new GoogleAuthHelper(host);
    }

    @Override
    public void onResume() {
        // Each resume reports an error through the listener if no token has been delivered since
        // signIn.
        if (googleHelper != null) {
            googleHelper.checkAuthorized();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first, then the helper acts on RC_SIGN_IN or
        // RC_AUTHORIZATION.
        super.onActivityResult(requestCode, resultCode, data);
        if (googleHelper != null) {
            googleHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void login(AuthResultCallback callback) {
        // Set before signIn because the listener calls back synchronously, for example onProgress
        // right away.
        this.callback = callback;

        if (AccountManager2.getAccountHandler() != null) {
            eventParams.clear();
            eventParams.putString("name_s", "click_login_google");
            eventParams.putString("from_source_s", "page_login");
            AccountManager2.getAccountHandler().log(67262581, eventParams);
        }

        googleHelper.signIn(new GoogleAuthListener(this));
    }

    void startGoogleLogin(String token) {
        // Skips the server call if the activity is gone or closing; no callback is made then.
        if (host == null || host.isFinishing()) {
            return;
        }
        new AccountSyncClient(host.getContext())
                .loginByGoogle(token, "1", new GoogleLoginCallback(this));
    }

    @Override
    public void onDestroy() {

    }
}
