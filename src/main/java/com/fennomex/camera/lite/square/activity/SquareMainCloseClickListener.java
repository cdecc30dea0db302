/*
 * Closes the square main screen when its close button is tapped, without the tap throttle used by
 * other listeners here.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

class SquareMainCloseClickListener implements View.OnClickListener {

    final SquareMainActivity activity;

    SquareMainCloseClickListener(SquareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
