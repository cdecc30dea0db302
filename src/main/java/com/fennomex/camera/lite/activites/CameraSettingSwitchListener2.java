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
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CameraPreferences.getInstance().setSaveInSdcard(z);
        if (z && AppConfig2.sdcardTipsEnabled) {
            CameraSettingActivity cameraSettingActivity = this.activity;
            cameraSettingActivity.showSdcardTips();
        }
    }

}
