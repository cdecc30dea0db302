package org.ellalor.chaos.plugin.account;

import android.content.Context;

import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.ui.BaseLoginActivity;

/**
 * What the "account" plugin does for a page. An app puts in its own subclass through
 * AccountPlugin.configProxy.
 */
public class AccountPluginBase {

    protected Context context;

    public AccountPluginBase(Context context) {
        this.context = context;
    }

    /** Opens the app's login screen; the result reaches the page when the login broadcast comes. */
    public void login(Context context) {
        BaseLoginActivity.launchLogin(context);
    }

    public boolean isLogin(Context context) {
        return AccountSession.isLoggedIn(context);
    }
}
