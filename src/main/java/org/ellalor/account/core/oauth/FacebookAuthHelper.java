package org.ellalor.account.core.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.ellalor.account.core.net.SessionStore;

/**
 * Facebook authorization through the Facebook login SDK: the listener gets the access token that
 * the account server logs in with.
 */
class FacebookAuthHelper {
    static final String[] DEFAULT_PERMISSIONS = {"public_profile", "email"};

    Context context;
    CallbackManager callbackManager;
    AuthListener listener;

    FacebookAuthHelper(Context context) {
        this.context = context;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (listener != null) {
                    listener.onSuccess(3, result.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onError(-1, "cancelled");
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (listener != null) {
                    listener.onError(-2, error.getMessage());
                }
            }
        });
    }

    void authorize(AuthListener listener) {
        this.listener = listener;
        if (!(context instanceof Activity)) {
            listener.onError(-3, "facebook login needs an activity");
            return;
        }
        listener.onProgress(3);
        String[] permissions = SessionStore.getInstance().getFbReadPermissions();
        LoginManager.getInstance().logInWithReadPermissions((Activity) context,
                Arrays.asList(permissions != null ? permissions : DEFAULT_PERMISSIONS));
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    void release() {
        LoginManager.getInstance().unregisterCallback(callbackManager);
        listener = null;
        callbackManager = null;
    }
}
