/*
 * Shows or hides the poster picture-in-picture view. Taps the throttle rejects are dropped.
 */
package com.pribetix.camera.view.bottom;

import android.app.Activity;
import android.view.View;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.ThrottleUtils;

class TogglePipClickListener implements View.OnClickListener {

    final CameraBottomLayout layout;

    TogglePipClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        if (layout.posterPipView == null) {
            // The view is found once and then cached on the layout. The context must be an
            // Activity for this cast to succeed.
            layout.posterPipView = ((Activity) layout.getContext()).findViewById(R.id.poster_pip);
        }

        // Only GONE and VISIBLE are swapped, so an INVISIBLE view stays as it is.
        if (layout.posterPipView.getVisibility() == View.GONE) {
            layout.posterPipView.setVisibility(View.VISIBLE);
        } else if (layout.posterPipView.getVisibility() == View.VISIBLE) {
            layout.posterPipView.setVisibility(View.GONE);
        }
    }
}
