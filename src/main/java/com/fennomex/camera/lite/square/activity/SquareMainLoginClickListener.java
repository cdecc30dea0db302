/*
 * Opens the account login dialog when the login button on the square main screen is tapped.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

import com.fennomex.camera.account.AccountLoginDialogActivity;

class SquareMainLoginClickListener implements View.OnClickListener {

    final SquareMainActivity activity;

    SquareMainLoginClickListener(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Started for a result with request code 9100 and the source tag home_login_button, so the
        // login outcome comes back to this activity's result handling.
        AccountLoginDialogActivity.startForResult(activity, 9100, "home_login_button");
    }
}
