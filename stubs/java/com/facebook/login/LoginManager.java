// Stand-in for the Facebook Android SDK (com.facebook:facebook-login): LoginManager. Facebook's
// login screen can't be had here; the stand-in signs in this device's local Facebook identity
// (a user id kept in the "facebook_standin" preferences, created on first use, or one a test
// sets with setStandInUserId) and answers through the same activity-result path the SDK uses.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    static final String PREFS = "facebook_standin";
    static final String KEY_USER = "user_id";
    static final String EXTRA_TOKEN = "com.facebook.standin.token";
    static final String EXTRA_USER = "com.facebook.standin.user";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public static void setStandInUserId(Context context, String userId) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER, userId).apply();
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManager.Impl)) {
            throw new FacebookException("Unexpected CallbackManager");
        }
        ((CallbackManager.Impl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
                    callback.onCancel();
                    return true;
                }
                AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER), null);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
                return true;
            }
        });
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (callbackManager instanceof CallbackManager.Impl) {
            ((CallbackManager.Impl) callbackManager).unregisterCallback(LOGIN_REQUEST_CODE);
        }
    }

    /**
     * Signs in the local identity and delivers the result to the activity's onActivityResult,
     * as the SDK's login activity would.
     */
    public void logInWithReadPermissions(final Activity activity, Collection<String> permissions) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString(KEY_USER, userId).apply();
        }
        final Intent data = new Intent();
        data.putExtra(EXTRA_USER, userId);
        data.putExtra(EXTRA_TOKEN, "standin." + userId + "." + String.join(",", new HashSet<>(permissions)));
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                deliver(activity, data);
            }
        });
    }

    /**
     * Calls the activity's onActivityResult(int, int, Intent) the way the framework does.
     */
    static void deliver(Activity activity, Intent data) {
        try {
            java.lang.reflect.Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, LOGIN_REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (Exception e) {
            throw new FacebookException("login result not delivered: " + e);
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
