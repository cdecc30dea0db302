/*
 * Stores each change of a settings switch as the watermark-enabled preference in
 * CameraPreferences, doing nothing else on the change.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.utils.CameraPreferences;

class SettingActivityToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingActivityToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        CameraPreferences.getInstance().setWaterMarkEnable(isChecked);

    }

}
