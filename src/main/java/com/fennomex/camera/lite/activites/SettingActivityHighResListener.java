/*
 * Handles the high-resolution switch on the settings screen. Any change clears the first-click
 * flag and hides the red dot. Turning the switch on shows the activity's high-resolution dialog,
 * while turning it off writes false to the preference directly.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.CompoundButton;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.CameraPreferences;

class SettingActivityHighResListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingActivityHighResListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CameraPreferences cameraPreferences = CameraPreferences.getInstance();
        if (cameraPreferences.isFirstClickHighResolution()) {
            cameraPreferences.setFirstClickHighResolution(false);
        }
        activity.findViewById(R.id.high_red_dot).setVisibility(View.GONE);
        // The preference is not set to true here. Enabling depends on what happens after the
        // dialog is shown.
        if (isChecked) {
            activity.showHighResolutionDialog();
        } else {
            CameraPreferences.getInstance().setHighResolution(false);
        }
    }

}
