/*
 * Saves the shutter-sound setting whenever the bound switch is toggled, writing the new checked
 * state straight into the CameraPreferences singleton.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.utils.CameraPreferences;

class CameraSettingCheckListener2 implements CompoundButton.OnCheckedChangeListener {

    /**
     * Only stored by the constructor; onCheckedChanged works through CameraPreferences alone.
     */
    final CameraSettingActivity activity;

    CameraSettingCheckListener2(CameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The checked state is passed through as-is, so unchecking the switch stores false.
        CameraPreferences.getInstance().setShutterSoundEnable(isChecked);
    }
}
