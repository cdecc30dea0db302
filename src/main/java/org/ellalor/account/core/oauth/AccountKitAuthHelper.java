package org.ellalor.account.core.oauth;

import android.content.Intent;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import org.ellalor.account.core.ui.AuthHostActivity;

/**
 * Account Kit authorization: the SDK's screen verifies the phone number (type 6) or the email
 * address (type 5), and the listener gets the access token that the account server logs in with.
 */
class AccountKitAuthHelper {
    static final int REQUEST_CODE = 0x6b1;

    AuthHostActivity host;
    int loginType;
    AuthListener listener;

    AccountKitAuthHelper(AuthHostActivity host, int loginType) {
        this.host = host;
        this.loginType = loginType;
    }

    void authorize(AuthListener listener) {
        this.listener = listener;
        listener.onProgress(loginType);
        AccountKitConfiguration configuration = new AccountKitConfiguration.AccountKitConfigurationBuilder(
                loginType == 6 ? LoginType.PHONE : LoginType.EMAIL, AccountKitActivity.ResponseType.TOKEN).build();
        Intent intent = new Intent(host.getContext(), AccountKitActivity.class);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);
        host.startActivityForResult(intent, REQUEST_CODE);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        AccountKitLoginResult result = data == null ? null : (AccountKitLoginResult) data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
        if (result == null || result.wasCancelled()) {
            listener.onError(-1, "cancelled");
        } else if (result.getError() != null) {
            listener.onError(-2, result.getError().getUserFacingMessage());
        } else {
            listener.onSuccess(loginType, result.getAccessToken().getToken());
        }
    }

    /** The SDK's screen asks for its own permissions; nothing is pending here. */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    void release() {
        listener = null;
    }
}
