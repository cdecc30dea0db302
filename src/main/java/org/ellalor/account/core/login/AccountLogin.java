package org.ellalor.account.core.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.ellalor.account.core.error.AccountCodeException;
import org.ellalor.account.core.oauth.AccountKitLoginFragment;
import org.ellalor.account.core.oauth.FacebookLoginFragment;
import org.ellalor.account.core.oauth.GoogleLoginFragment;
import org.ellalor.account.core.ui.AuthHostActivity;
import org.ellalor.account.core.ui.BaseAuthFragment;
import org.ellalor.account.core.util.ActivityLauncher;

/**
 * One login of a given type (2 Google, 3 Facebook, 5 email and 6 phone through Account Kit) run
 * from an activity. The activity forwards its results and lifecycle here.
 */
public class AccountLogin {

    private final BaseAuthFragment flow;

    AccountLogin(BaseAuthFragment flow) {
        this.flow = flow;
    }

    public void login(AuthResultCallback callback) {
        flow.startLogin(callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        flow.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        flow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        flow.onResume();
    }

    public void onDestroy() {
        flow.onDestroy();
    }

    public static class Factory {

        /**
         * Throws when the activity is missing or the login type is not enabled.
         */
        public static AccountLogin create(Activity activity, int loginType) throws AccountCodeException {
            if (activity == null) {
                throw new AccountCodeException(-4117, "activity is null");
            }
            if (!ActivityLauncher.isLoginTypeEnabled(loginType)) {
                throw new AccountCodeException(-4118, "login type " + loginType + " is not enabled");
            }
            AuthHostActivity host = new ActivityHost(activity);
            switch (loginType) {
                case 2:
                    return new AccountLogin(new GoogleLoginFragment(host, loginType));
                case 3:
                    return new AccountLogin(new FacebookLoginFragment(host, loginType));
                case 5:
                case 6:
                    return new AccountLogin(new AccountKitLoginFragment(host, loginType));
                default:
                    throw new AccountCodeException(-4118, "unknown login type " + loginType);
            }
        }
    }

    /**
     * The activity as the login's host.
     */
    static class ActivityHost implements AuthHostActivity {
        final Activity activity;

        ActivityHost(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public boolean isFinishing() {
            return activity.isFinishing();
        }

        @Override
        public void runOnMainThread(Runnable runnable) {
            activity.runOnUiThread(runnable);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
