package org.ellalor.account.core.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import org.ellalor.account.core.login.AuthResultCallback;

/**
 * One provider's login flow on a host screen. Subclasses authorize with the provider and then log
 * in to the account server with the provider's token.
 */
public abstract class BaseAuthFragment {
    public AuthHostActivity host;
    public int loginType;
    public AuthResultCallback callback;
    /**
     * Shared by the events of one flow; cleared before each event.
     */
    public Bundle eventParams = new Bundle();

    public BaseAuthFragment(AuthHostActivity host, int loginType) {
        this.host = host;
        this.loginType = loginType;
    }

    protected abstract void login(AuthResultCallback callback);

    public void startLogin(AuthResultCallback callback) {
        login(callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public abstract void onResume();

    public abstract void onDestroy();
}
