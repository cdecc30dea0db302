/*
 * Drives an Account Kit login inside an AuthHostActivity: login logs a click event and starts
 * authorization through AccountKitAuthHelper, whose AccountKitAuthListener calls
 * startAccountKitLogin with the token, and the server reply lands in AccountKitLoginCallback. The
 * fragment holds the state those classes share: callback, loginType, host and eventParams.
 * Activity and permission results must be forwarded here so the helper can finish its flow, and
 * onDestroy releases it.
 */
package org.ellalor.account.core.oauth;

import android.content.Intent;

import androidx.annotation.NonNull;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.ui.AuthHostActivity;
import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.ui.BaseAuthFragment;

public class AccountKitLoginFragment extends BaseAuthFragment {

    /**
     * Built once per fragment with the same host and loginType, so the helper runs the same phone
     * or email flow as the fragment.
     */
    AccountKitAuthHelper accountKitHelper;

    public AccountKitLoginFragment(AuthHostActivity host, int loginType) {
        super(host, loginType);
        accountKitHelper = new AccountKitAuthHelper(host, loginType);
    }

    @Override
    protected void login(AuthResultCallback callback) {
        // Stored before authorizing because the listener and the login callback read it from this
        // fragment.
        this.callback = callback;

        // Type 6 selects the phone flow; every other value is treated as email and logs
        // click_login_accountkit_email.
        boolean isPhoneLogin = loginType == 6;
        if (AccountManager2.getAccountHandler() != null) {
            eventParams.clear();
            eventParams.putString("name_s", isPhoneLogin ? "click_login_accountkit_phone" : "click_login_accountkit_email");
            eventParams.putString("from_source_s", "page_login");
            AccountManager2.getAccountHandler().log(67262581, eventParams);
        }

        accountKitHelper.authorize(new AccountKitAuthListener(this, isPhoneLogin));
    }

    void startAccountKitLogin(String token) {
        // A token can arrive after the activity started closing; the server call is then skipped
        // and no callback fires.
        if (host == null || host.isFinishing()) {
            return;
        }
        // Only loginType, the token, the literal "1" and the callback are supplied; the other
        // arguments are null.
        new AccountSyncClient(host.getContext())
                .loginByAccountKit(loginType, token, "1", null, null, null, null, null, null, new AccountKitLoginCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first, then the helper receives every result as well.
        super.onActivityResult(requestCode, resultCode, data);
        if (accountKitHelper != null) {
            accountKitHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // The helper is released but the field is kept, so later forwarded results still reach it.
        if (accountKitHelper != null) {
            accountKitHelper.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions go to the helper before the base class, the reverse of the order used for
        // activity results.
        if (accountKitHelper != null) {
            accountKitHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
