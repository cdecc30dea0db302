/*
 * Handles the two buttons of a high-resolution dialog on the camera settings screen. Confirming
 * stores the high-resolution preference and checks the activity's switch. Cancelling only unchecks
 * the switch.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

class CameraSettingHighResListener implements CommonDialogFragment.Listener {
    final CameraSettingActivity activity;

    CameraSettingHighResListener(CameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int requestCode) {
        CameraPreferences.getInstance().setHighResolution(true);
        activity.highResolutionSwitch.setChecked(true);
    }

    @Override
    public void onCancel2(int requestCode) {
        // The stored preference is not written on cancel. Only the visible switch is set off.
        activity.highResolutionSwitch.setChecked(false);
    }
}
