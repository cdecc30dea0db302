/*
 * Stores the save-to-SD-card setting on every toggle. Only when the switch is turned on and
 * AppConfig2.sdcardTipEnabled is true does it call the settings activity's onSaveInSdcardEnabled.
 * Turning it off just stores false.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.utils.AppConfig2;
import com.fennomex.camera.lite.utils.CameraPreferences;

class SaveInSdcardCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final SettingActivity activity;
    SaveInSdcardCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CameraPreferences.getInstance().setSaveInSdcard(isChecked);
        if (isChecked && AppConfig2.sdcardTipEnabled) {
            activity.onSaveInSdcardEnabled();
        }

    }
}
