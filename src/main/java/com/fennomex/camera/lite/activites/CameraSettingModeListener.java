/*
 * Handles the auto-save mode switch: clears the first-click marker, stores the new auto-save
 * value, hides the red dot, and resets a complete-page flag when a feature flag is set.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.CompoundButton;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.CameraPreferences;

class CameraSettingModeListener implements CompoundButton.OnCheckedChangeListener {

    final CameraSettingActivity activity;

    CameraSettingModeListener(CameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Cleared only once; later toggles skip the write because the flag is already false.
        if (CameraPreferences.getInstance().isFirstClickMode()) {
            CameraPreferences.getInstance().setFirstClickMode(false);
        }
        // Stored before the dot is hidden, so the preference is written even if the view lookup
        // fails.
        CameraPreferences.getInstance().setAutoSave(isChecked);
        this.activity.findViewById(R.id.mode_red_dot).setVisibility(View.GONE);
        // Runs on both checked and unchecked toggles; isChecked does not affect this branch.
        if (CameraPreferences.getInstance().isDisabledFeature()) {
            CameraPreferences.getInstance().setFirstEnterCompletePage(false);
        }
    }
}
