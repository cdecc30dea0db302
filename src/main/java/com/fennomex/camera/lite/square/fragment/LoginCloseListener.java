/*
 * Handles the login banner's close button: a tap accepted by ThrottleUtils hides the banner and
 * sets loginDismissed, after which refreshLoginState keeps the banner hidden.
 */
package com.fennomex.camera.lite.square.fragment;

import android.view.View;

import com.fennomex.camera.lite.utils.ThrottleUtils;

class LoginCloseListener implements View.OnClickListener {

    final SquareBrightFragment fragment;

    LoginCloseListener(SquareBrightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        fragment.loginContainer.setVisibility(View.GONE);
        fragment.loginDismissed = true;
    }
}
