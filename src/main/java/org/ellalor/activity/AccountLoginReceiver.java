/*
 * Reacts to account login and account-info updates by refreshing the linked web view. Both
 * callbacks run the same refresh. If the view has no URL, the refresh pushes the logged-in account
 * number into the page through the shared JsBridgeCaller script; otherwise it reloads the view's
 * URL. It then logs a login-success event when an account handler is set, and reports the account
 * number as the plugin manager's "login" result.
 */
package org.ellalor.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.chaos.library.EditorActionListener;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.activity.util.BrowserInitializer;
import org.ellalor.chaos.plugin.PluginManager;

class AccountLoginReceiver extends EllalorAccountReceiver {

    final ActivityWebView webView;

    AccountLoginReceiver(ActivityWebView activityWebView) {
        this.webView = activityWebView;
    }

    private void refreshLoginState() {
        BrowserInitializer.init(webView.context);
        AccountInfo mLocalAccountInfo = AccountSession.loadLoggedInAccount(webView.context);
        // With no stored URL there is nothing to reload, so the account number goes to whatever
        // function the bridge holds; the bridge skips the call when no script or web view is set.
        if (TextUtils.isEmpty(webView.url)) {

            if (mLocalAccountInfo != null) {
                String nic = String.valueOf(mLocalAccountInfo.supaNo);
                JsBridgeCaller.getInstance().execute(nic);
            }
        } else {
            webView.loadUrl(webView.url);
        }
        if (AccountManager2.getAccountHandler() != null) {
            Bundle params = new Bundle();
            params.putString("name_s", "AT_login_success");
            AccountManager2.getAccountHandler().log(67244405, params);
        }
        // The literal string "null" is sent when no account is stored, so the plugin result never
        // carries a null value.
        String nik = mLocalAccountInfo != null ? String.valueOf(mLocalAccountInfo.supaNo) : "null";
        PluginManager.getInstance().sendResult("login", new EditorActionListener(EditorActionListener.Status.OK, nik));
    }


    @Override
    protected void onLoggedIn() {
        refreshLoginState();
    }

    @Override
    protected void onInfoUpdated() {
        refreshLoginState();
    }
}
