/*
 * Stores the auto-mirror setting whenever the bound switch changes, passing the checked state
 * unchanged to CameraPreferences.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.utils.CameraPreferences;

class CameraSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final CameraSettingActivity activity;

    CameraSettingSwitchListener(CameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // No check of the old value, so each toggle writes once.
        CameraPreferences.getInstance().setAutoMirror(isChecked);
    }
}
