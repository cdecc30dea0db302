/*
 * Writes each checked change of the switch it is attached to straight into the shared
 * watermark-enabled preference, so checking the switch turns the watermark on and unchecking turns
 * it off.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.utils.CameraPreferences;

class CameraSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
  final CameraSettingActivity activity;

  CameraSettingCheckListener(CameraSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    CameraPreferences.getInstance().setWaterMarkEnable(isChecked);
  }
}
