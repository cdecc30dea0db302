/*
 * Handles the user experience switch in settings. Turning it on calls the activity's
 * onUserExperienceChecked, while turning it off writes false to the key_ux preference at once.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.preference.DefaultPrefs;

class UserExperienceCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final SettingActivity activity;
    UserExperienceCheckedListener(SettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.onUserExperienceChecked();
        } else {
            DefaultPrefs.putBoolean("key_ux", false);
        }
    }
}
