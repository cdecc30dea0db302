/*
 * Handles a tap on the capture grid control. Taps the throttle rejects are dropped. For an
 * accepted tap, a visible composition hint is hidden for good, the layout's overlays are
 * dismissed, and the tap is reported as "capture_grid".
 */
package com.pribetix.camera.view.bottom;

import android.view.View;

import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.ThrottleUtils;

class CaptureGridClickListener implements View.OnClickListener {

    final CameraBottomLayout layout;

    CaptureGridClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (ThrottleUtils.shouldAcceptTap()) {
            // The null check lets layouts without a hint view skip this. The preference is written
            // only when the hint was actually on screen.
            if (layout.compositionHint != null && layout.compositionHint.getVisibility() == View.VISIBLE) {
                CameraPreferences.getInstance().setBooleanPref("sp_key_need_hide_camera_composition_new", true);
                layout.compositionHint.setVisibility(View.GONE);
            }
            layout.dismissOverlays();
            // The report passes no extra detail, so the second argument is null.
            StatsReporter.reportSource("capture_grid", (String) null);
        }
    }
}
