package com.fennomex.camera.lite.square.activity;

import android.view.View;

import com.fennomex.camera.lite.square.SquareManager;

class SquareMainLoginClickListener implements View.OnClickListener {

    final SquareMainActivity activity;

    SquareMainLoginClickListener(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login is started with the source string home_login_button.
        SquareManager.getConfiguration().startLogin(activity, "home_login_button");
    }
}
