/*
 * Obtains a Google OAuth server token for GoogleLoginFragment, reaching Play Services only through
 * reflection. signIn records the listener, checks Play Services availability and calls
 * pickAccount, which uses a lone Google account directly or launches the account chooser under
 * RC_SIGN_IN; requestToken then fetches the token on a background task and handles the result on
 * the UI thread. Recoverable failures show a dialog or a consent screen under RC_AUTHORIZATION,
 * and onActivityResult resumes the flow from either request. The authorized flag lets
 * checkAuthorized report an error while no token has come back.
 */
package org.ellalor.account.core.oauth;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import bolts.Task;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.interlaken.common.net.NetworkUtils;
import org.ellalor.account.core.ui.AuthHostActivity;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.core.util.ReflectionHelper;

public class GoogleAuthHelper {

    /**
     * onActivityResult branches on these two request codes, so they must stay distinct.
     */
    static final int RC_SIGN_IN = 1000;
    static final int RC_AUTHORIZATION = 1001;

    AuthHostActivity host;
    /**
     * Set by pickAccount or by the chooser result; while it is null requestToken falls back to
     * picking an account.
     */
    private String accountName;
    /**
     * Package-visible so the error handler and the fetch task report through the same listener.
     */
    AuthListener listener;

    /**
     * Reset to false by each signIn and set true only when an RC_AUTHORIZATION result carries a
     * token.
     */
    private boolean authorized;

    public GoogleAuthHelper(AuthHostActivity host) {
        this.host = host;
    }

    public void handleAuthError(final Throwable e) {
        // Nothing is handled once the activity is finishing, since the handler would open dialogs
        // or screens on it.
        if (host == null || host.isFinishing()) {
            return;
        }
        if (e != null) {
            // The handler shows dialogs or starts activities, so it is posted to the main thread
            // rather than run on the fetching thread.
            host.runOnMainThread(new GoogleAuthErrorHandler(this, e));
        }
    }

    final String fetchToken() throws IOException {
        try {
            // Builds a scope string of the form oauth2:server:client_id:<client
            // id>:api_scope:<PLUS_LOGIN> <PROFILE>, with the two scopes read from Play Services
            // constants.
            String scopes = "oauth2:server:client_id:" + ActivityLauncher.getGoogleClientId(host.getContext()) + ":api_scope:" +
                    (String) ReflectionHelper.getStaticField("com.google.android.gms.common.Scopes", "PLUS_LOGIN")
                    + " " + (String) ReflectionHelper.getStaticField("com.google.android.gms.common.Scopes", "PROFILE");

            // GoogleAuthUtil.getToken blocks on the network, which is why this runs from
            // GoogleTokenFetchTask off the UI thread.
            return (String) ReflectionHelper.invokeStatic("com.google.android.gms.auth.GoogleAuthUtil", "getToken",
                    new Class[]{Context.class, String.class, String.class},
                    new Object[]{host.getContext(), accountName, scopes});
        } catch (InvocationTargetException e) {
            // Exceptions thrown by getToken arrive wrapped by reflection; the real cause goes to
            // handleAuthError for dialog or recovery handling.
            handleAuthError(e.getTargetException());
        } catch (Exception e) {
            if (listener != null) {
                if (e instanceof ClassNotFoundException) {
                    listener.onError(-103, "missing google lib");
                } else {
                    listener.onError(-102, "INVALID_AUDIENCE");
                }
            }
        }

        // null tells the caller no token was obtained; the failure has already been passed to
        // handleAuthError or the listener.
        return null;
    }

    private void pickAccount() {
        Context context = host.getContext();
        // Only accounts of the Google type are considered.
        String googleAccountType = "com.google";

        android.accounts.AccountManager accountManager =
                android.accounts.AccountManager.get(context);
        Account[] googleAccounts =
                accountManager.getAccountsByType(googleAccountType);

        // If the account query yields null the flow stops here without calling the listener.
        if (null == googleAccounts) {
            return;
        }

        // Exactly one account is used without asking; zero or several accounts open the chooser,
        // so two accounts launch it under RC_SIGN_IN.
        if (googleAccounts.length == 1) {
            accountName = googleAccounts[0].name;
            requestToken();
        } else {
            Intent intent;
            // From API 23 the shorter newChooseAccountIntent overload is used; earlier releases
            // use the older one, here with alwaysPromptForAccount set to true.
            if (Build.VERSION.SDK_INT >= 23) {
                intent = android.accounts.AccountManager.newChooseAccountIntent(null, null,
                        new String[]{googleAccountType}, null, null,
                        null, null);
            } else {
                intent = android.accounts.AccountManager.newChooseAccountIntent(null, null,
                        new String[]{googleAccountType}, true, null,
                        null, null, null);
            }
            host.startActivityForResult(intent, RC_SIGN_IN);
        }
    }

    private void requestToken() {
        // Without an account name the flow first picks one, which calls back here once a name is
        // set.
        if (accountName == null) {
            pickAccount();
        } else {
            // No network gives an immediate -101 error instead of a background attempt.
            if (NetworkUtils.isNetworkConnected(host.getContext())) {

                // The fetch runs on a background thread and its result is handled on the UI thread
                // by GoogleTokenResultHandler; bolts skips onSuccess when the task fails.
                Task.callInBackground(new GoogleTokenFetchTask(this))
                        .onSuccess(new GoogleTokenResultHandler(this), Task.UI_THREAD_EXECUTOR);
                // ignore the task here
            } else {
                if (listener != null) {
                    listener.onError(-101, "network not connected");
                }
            }
        }
    }

    public void signIn(AuthListener listener) {
        this.listener = listener;
        // Clearing authorized makes a later checkAuthorized report an error until this attempt
        // delivers a token.
        authorized = false;

        // Without a host the listener gets -100 and nothing else runs.
        if (host == null) {
            if (listener != null) {
                listener.onError(-100, "mContext null");
            }
            return;
        }

        if (listener != null) {
            // Progress is reported before any Play Services call, synchronously on the caller's
            // thread.
            listener.onProgress(2);
        }

        try {
            int statusCode = (Integer) ReflectionHelper.invokeStatic("com.google.android.gms.common.GooglePlayServicesUtil",
                    "isGooglePlayServicesAvailable", new Class[]{Context.class}, new Object[]{host.getContext()});
            // Any status other than ConnectionResult.SUCCESS ends sign-in with -100; a recoverable
            // status also shows the Play Services dialog first.
            if (statusCode != (Integer) ReflectionHelper.getStaticField("com.google.android.gms.common.ConnectionResult", "SUCCESS")) {
                if ((Boolean) ReflectionHelper.invokeStaticByArgs("com.google.android.gms.common.GooglePlayServicesUtil",
                        "isUserRecoverableError", new Object[]{statusCode})) {
                    showErrorDialog(statusCode);
                }

                if (listener != null) {
                    listener.onError(-100, "missing google lib");
                }

                return;
            }

            pickAccount();
        } catch (Exception e) {
            if (listener != null) {
                // A missing Play Services class yields -103; any other reflection or cast failure
                // yields -102.
                if (e instanceof ClassNotFoundException) {
                    listener.onError(-103, "missing google lib");
                } else {
                    if (listener != null) {
                        listener.onError(-102, "INVALID_AUDIENCE");
                    }
                }
            }
        }
    }

    /**
     * Holds the last dialog returned by getErrorDialog; each call replaces it.
     */
    private Dialog errorDialog;

    void showErrorDialog(int statusCode) {
        try {
            // The dialog's result returns under RC_AUTHORIZATION, so onActivityResult treats it
            // like a consent screen.
            errorDialog = (Dialog) ReflectionHelper.invokeStatic("com.google.android.gms.common.GooglePlayServicesUtil", "getErrorDialog",
                    new Class[]{int.class, Activity.class, int.class},
                    new Object[]{statusCode, host.getContext(), RC_AUTHORIZATION});
            DialogHelper.showSafely(errorDialog);
        } catch (Exception e) {
            if (listener != null) {
                if (e instanceof ClassNotFoundException) {
                    listener.onError(-103, "missing google lib");
                } else {
                    if (listener != null) {
                        listener.onError(-102, "INVALID_AUDIENCE");
                    }
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                // The chooser returns the picked name in KEY_ACCOUNT_NAME; it replaces any earlier
                // name before the token is requested again.
                String name = data.getStringExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME);
                accountName = name;
                requestToken();
            } else {
                // Any non-OK result from the chooser counts as the user cancelling, code -106.
                if (listener != null) {
                    listener.onError(-106, "user cancel pick account");
                }
            }
        } else if (requestCode == RC_AUTHORIZATION) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extra = data.getExtras();
                if (extra != null) {
                    // The recovery screen returns the token in the authtoken extra; only a
                    // non-null value counts as success and sets authorized.
                    String token = extra.getString("authtoken");
                    if (token != null) {
                        authorized = true;
                        if (listener != null) {
                            // Type 2 is passed with the token; the Google listener ignores the
                            // type and starts the server login.
                            listener.onSuccess(2, token);
                        }
                        return;
                    }
                }
                // An OK result without extras or without a token becomes -102.
                if (listener != null) {
                    listener.onError(-102, "unknown error");
                }
            } else {
                if (listener != null) {
                    listener.onError(-107, "user cancel authorization");
                }
            }
        }
    }

    public void checkAuthorized() {
        // Reports -102 with an empty message whenever no RC_AUTHORIZATION token has been delivered
        // since the last signIn.
        if (!authorized) {
            if (listener != null) {
                listener.onError(-102, "");
            }
        }
    }
}
