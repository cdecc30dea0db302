/*
 * Handles the answer to the high-resolution confirm dialog on the settings screen. Confirming
 * stores the preference and checks the switch. Cancelling only unchecks the switch and leaves the
 * stored value as it was.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

class HighResolutionDialogListener implements CommonDialogFragment.Listener{
    final SettingActivity activity;
    HighResolutionDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int code) {
        CameraPreferences.getInstance().setHighResolution(true);
        activity.highResolutionSwitch.setChecked(true);
    }

    @Override
    public void onCancel2(int code) {
        activity.highResolutionSwitch.setChecked(false);
    }
}
