/*
 * Reacts to the auto-save checkbox. Each toggle stores the new checked state in the camera
 * preferences. A toggle also closes the fragment's completion tip if it is still showing.
 */
package com.fennomex.camera.lite.camera.complete;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.utils.CameraPreferences;

class AutoSaveCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CameraCompleteFragment fragment;

    AutoSaveCheckListener(CameraCompleteFragment cameraCompleteFragment) {
        this.fragment = cameraCompleteFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // completeTip is set to null after it is dismissed, so later toggles skip this block and
        // the tip is closed at most once.
        if (this.fragment.completeTip != null && !this.fragment.completeTip.isDismissed()) {
            this.fragment.completeTip.dismiss();
            this.fragment.completeTip = null;
        }
        CameraPreferences.getInstance().setAutoSave(isChecked);
    }
}
