/*
 * Writes the save-to-SD-card switch state to CameraPreferences on every change. When the switch
 * turns on and the app config flag allows it, the settings activity is also asked to show its SD
 * card tips.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.utils.AppConfig2;
import com.fennomex.camera.lite.utils.CameraPreferences;

class CameraSettingSwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    final CameraSettingActivity activity;

    CameraSettingSwitchListener2(CameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CameraPreferences.getInstance().setSaveInSdcard(isChecked);
        // Turning the switch off never shows the tips, whatever the config flag says.
        if (isChecked && AppConfig2.sdcardTipsEnabled) {
            this.activity.showSdcardTips();
        }
    }

}
