/*
 * Default handler for calls a web page makes into the host app. It covers account actions, page
 * navigation, ad clicks and game results. Several actions first log an analytics event, and only
 * when AccountManager2 has an account handler. Game results become either a local credit broadcast
 * or a credit-validation service start. EllalorBrowserView installs an instance on each web view
 * it builds, and WebActivity swaps in the one held by EllalorWeb when set.
 */
package org.ellalor.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.ui.BaseLoginActivity;
import org.ellalor.account.core.util.ActivityLauncher;

@Keep
public class DefJSCallGameImp implements JsCallGameListener {

    @Override
    public void preLoad(Context context, int code, Bundle r) {

    }

    @Override
    public void play(Context context) {

    }

    /**
     * Logs the click event when a handler exists, then launches the login screen; the two-argument
     * login ignores its bundle and comes here.
     */
    public void login(Context context) {
        if (AccountManager2.getAccountHandler() != null) {
            Bundle params = new Bundle();
            params.putString("name_s", "AT_click_login");
            AccountManager2.getAccountHandler().log(67262581, params);
        }
        BaseLoginActivity.launchLogin(context);
    }

    @Override
    public void logout(Context context) {
        // Only marks the session as logged out; nothing in the page is reloaded here.
        AccountSession.markLoggedOut(context);

    }

    @Override
    public void login(Context context, Bundle bundle) {
        login(context);
    }

    @Override
    public void closePage(Context context) {
        // A non-Activity context, such as an application context, makes this a no-op.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void openPage(Context context, @Nullable ComponentName cn, @Nullable Bundle bundle) {
        // With no component, the bundle's "link" picks the target. http and https links go to the
        // account storage's openUrl when storage is configured, otherwise to the built-in browser.
        // Any other scheme becomes an intent with only its data set to the link. A null bundle or
        // empty link does nothing.
        if (cn == null) {
            if (bundle != null) {
                String url = bundle.getString("link");
                if (!TextUtils.isEmpty(url)) {

                    if (url.startsWith("http://") || url.startsWith("https://")) {

                        if (AccountManager2.getStorage() != null) {
                            AccountManager2.getStorage().openUrl(context, url, bundle);

                        } else {
                            ActivityBrowserImp.start(context, url);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        ActivityLauncher.launch(context, intent);
                    }
                }
            }

        } else {
            // With a component, an open-page event is logged with the login state and the
            // component's simple class name, then the component is launched carrying the bundle as
            // extras.
            if (AccountManager2.getAccountHandler() != null) {
                Bundle params = new Bundle();
                params.putString("name_s", "AT_page_web_open");
                params.putString("flag_s", AccountSession.isLoggedIn(context) ? "login" : "unLogin");

                if (cn != null) {
                    String clsName = cn.getClassName();
                    // Splits on literal dots: "a.b.WebActivity" gives "WebActivity" as
                    // from_source_s, and a name without dots is used whole.
                    String[] pieces = clsName.split("\\.");
                    if (pieces != null && pieces.length > 0) {
                        String last = pieces[pieces.length - 1];
                        params.putString("from_source_s", last);
                    }
                }
                AccountManager2.getAccountHandler().log(67240565, params);
            }
            Intent intent = new Intent();
            intent.setComponent(cn);
            if (bundle != null) {

                intent.putExtras(bundle);
            }

            ActivityLauncher.launch(context, intent);

        }
    }


    @CallSuper
    @Override
    public void showAD(Context context, String category, String id, boolean fromCredit) {
        // Only logs the click; fromCredit picks type_s, "credit" when true and "chance" otherwise.
        if (AccountManager2.getAccountHandler() != null) {
            Bundle params = new Bundle();
            params.putString("name_s", "AT_click_ad");
            params.putString("flag_s", AccountSession.isLoggedIn(context) ? "login" : "unLogin");
            params.putString("category_s", category);
            params.putString("type_s", fromCredit ? "credit" : "chance");
            AccountManager2.getAccountHandler().log(67262581, params);
        }
    }

    @Override
    public void gameOver(Context context) {
    }

    @Override
    public void playResult(Context context, int code, Bundle bundle) {
        // Code -1 returns early, and codes other than 0 and 1 reach default and do nothing.
        if (code == -1) {
            return;
        }
        switch (code) {
            case 0:
                try {
                    if (bundle == null) {
                        return;
                    }
                    // Both values must parse as longs; a missing or non-numeric value throws
                    // inside the try and is only logged. Example: total_score "1200" and value
                    // "50" broadcast KEY_SCORE 1200 and KEY_RAISE_SCORE 50 with raise type 1
                    // through the app-local broadcast manager.
                    String score = bundle.getString("total_score");
                    String add = bundle.getString("value");
                    long lScore = Long.parseLong(score);
                    long lAdd = Long.parseLong(add);
                    if (context != null) {
                        Intent intent = new Intent("com.ellalor.credit.RAISE_CREDIT");
                        intent.putExtra("KEY_SCORE", lScore);
                        intent.putExtra("KEY_RAISE_TYPE", 1);
                        intent.putExtra("KEY_RAISE_SCORE", lAdd);

                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }

                } catch (Exception e) {
                    Log.w("DefJSCallGameImp", "playResult: invalid credit raise data", e);
                }

                break;
            case 1:
                try {
                    // A null bundle or non-numeric category ends in the catch and is only logged.
                    // Only category "1" starts the service addressed by action
                    // "<package>.credit.valid" and limited to this package.
                    String ad = bundle.getString("category");
                    int catInt = Integer.parseInt(ad);
                    if (catInt == 1) {
                        Intent service = new Intent();
                        service.setAction(context.getPackageName() + ".credit.valid");
                        service.setPackage(context.getPackageName());
                        context.startService(service);
                    }
                } catch (Exception e) {
                    Log.w("DefJSCallGameImp", "playResult: invalid credit validation data", e);
                }
                break;
            default:
                break;
        }
    }
}
