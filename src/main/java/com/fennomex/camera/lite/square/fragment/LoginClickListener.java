/*
 * Handles the login button in the fragment's banner by asking the proxy to open login; it does
 * nothing while no proxy is set.
 */
package com.fennomex.camera.lite.square.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final SquareBrightFragment fragment;

    LoginClickListener(SquareBrightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.proxy != null) {
            fragment.proxy.openLoginFromHome();
        }
    }
}
