/*
 * Reacts to each stage of a login run for LoginActivity. It shows a loading indicator on start,
 * and on success either sends a new user to the profile screen or routes onward by the activity's
 * jump configuration before finishing it. On failure it dismisses loading and shows a message
 * through AccountManager2's provider, chosen by error code. All routing reads loginType,
 * jumpConfig and profileScopes from the activity.
 */
package org.ellalor.account.ui.view;

import android.content.Intent;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.net.SessionStore;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.data.JumpConfigData;

class LoginResultCallback implements AuthResultCallback {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onLoginStart(int type) {
        if (type == 2) {
            activity.showLoading("", true);
        } else {
            activity.showLoadingNotCancelable("");
        }
    }

    @Override
    public void onLoginSuccess(AccountInfo accountInfo) {
        activity.dismissLoading();
        // New users who signed in with login type 5 or 6 go to the profile screen first. The login
        // type is passed in the jump_config_data extra, and the method returns before the jump
        // handling below.
        if (SessionStore.getInstance().isNewUser()
                && (activity.loginType == 6 || activity.loginType == 5)) {
            Intent intent = new Intent(activity, ActivityRouter.getAccountKitProfileActivity());
            intent.putExtra("jump_config_data", activity.loginType);
            ActivityLauncher.launch(activity, intent);
            activity.finish();
            return;
        }
        // handleLoginIntent is tried first, and jump routing runs only when it returns false and
        // the config is not NO_JUMP. A null config, or one without a component, opens the profile
        // center with the activity's scopes; otherwise the configured component is started with
        // the config's extras.
        if (!activity.handleLoginIntent() && !JumpConfigData.NO_JUMP.equals(activity.jumpConfig)) {
            if (activity.jumpConfig == null || activity.jumpConfig.componentName == null) {
                ProfileNavigator.startProfileCenterWithScopes(activity, activity.profileScopes);
            } else {
                Intent intent = new Intent();
                intent.setComponent(activity.jumpConfig.componentName);
                if (activity.jumpConfig.data != null) {
                    intent.putExtras(activity.jumpConfig.data);
                }
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
        // Reached on every success path except the new-user one, which finishes on its own,
        // including NO_JUMP, so the login screen closes after any successful login.
        activity.finish();
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        activity.dismissLoading();
        // Without a provider there is nowhere to show a message, so nothing more happens after
        // loading is dismissed.
        if (AccountManager2.getProvider() == null) {
            return;
        }

        // -4114 shows the network error text. -100 shows the authorization error only for login
        // types 3 and 2; other types show nothing. Any other code shows the generic error with the
        // code appended, for example code 7 ends the text with (7).
        if (code == -4114) {
            AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.common_network_error, activity.getString(R.string.sign)));
        } else if(code == -100) {
            int supplierId = activity.loginType == 3 ? R.string.facebook : (activity.loginType == 2 ? R.string.google : 0);
            if (supplierId != 0) {
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.error_authorization, activity.getString(supplierId)));
            }
        } else{
            AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.common_unknown_error, activity.getString(R.string.sign)) + "(" + String.valueOf(code) + ")");
        }
    }

    @Override
    public void onAuthorizing(int type) {
        if (type == 2) {
            activity.showLoading("", true);
        }
    }

    @Override
    public void onAuthorizeFinish() {
        activity.dismissLoading();
    }
}
