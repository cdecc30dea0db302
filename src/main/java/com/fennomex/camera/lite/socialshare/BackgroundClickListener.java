/*
 * Click listener for the area around the share panel; a tap there closes PickShareAppActivity with
 * its fade-out finish.
 */
package com.fennomex.camera.lite.socialshare;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {
    final PickShareAppActivity activity;

    BackgroundClickListener(PickShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
