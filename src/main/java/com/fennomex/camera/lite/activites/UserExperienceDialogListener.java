/*
 * Handles the user experience confirm dialog. Confirming checks the preference and stores true
 * under key_ux. Cancelling only unchecks it and leaves key_ux as it was.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

class UserExperienceDialogListener implements CommonDialogFragment.Listener{
    final SettingActivity activity;
    UserExperienceDialogListener(SettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(int code) {
        CameraPreferences.getInstance().setHighResolution(true);
        activity.userExperiencePreference.setChecked(true);
        DefaultPrefs.putBoolean("key_ux", true);
    }
    @Override
    public void onCancel2(int code) {
        activity.userExperiencePreference.setChecked(false);
    }
}
