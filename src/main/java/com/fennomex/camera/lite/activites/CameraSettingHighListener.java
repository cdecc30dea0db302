/*
 * Reacts to the high-resolution switch by clearing its first-click marker and red dot, then
 * turning the setting on through the activity or off directly in CameraPreferences.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.CompoundButton;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.CameraPreferences;

class CameraSettingHighListener implements CompoundButton.OnCheckedChangeListener {

    final CameraSettingActivity activity;

    CameraSettingHighListener(CameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The first-click flag is only ever cleared, so after the first toggle in either direction
        // it stays false.
        if (CameraPreferences.getInstance().isFirstClickHighResolution()) {
            CameraPreferences.getInstance().setFirstClickHighResolution(false);
        }
        // The dot is hidden on every toggle, not only the first, so a re-shown dot disappears
        // again.
        this.activity.findViewById(R.id.high_red_dot).setVisibility(View.GONE);
        if (isChecked) {
            // Turning on goes through the activity; this listener stores only the false value
            // itself.
            this.activity.enableHighResolution();
        } else {
            CameraPreferences.getInstance().setHighResolution(false);
        }
    }
}
