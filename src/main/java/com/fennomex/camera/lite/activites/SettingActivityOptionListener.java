/*
 * Writes each change of a settings switch straight to the auto-mirror preference in
 * CameraPreferences, with no confirmation and no other side effect.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.utils.CameraPreferences;

class SettingActivityOptionListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingActivityOptionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CameraPreferences cameraPreferences = CameraPreferences.getInstance();
        cameraPreferences.setAutoMirror(isChecked);
    }

}
