package com.fennomex.camera.lite.activites;

import android.os.Bundle;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.config3.CloudConfig;
import com.fennomex.camera.lite.notification.ToolsNotification;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.views.SLPreference;

/**
 * The tools-notification switch (the "tools_setting" deep link). A tap flips the stored
 * key_notify_toolbar and lets ToolsNotification show or remove the bar.
 */
public class ToolsSettingActivity extends BaseActivity {

    SLPreference notifyToolbarPreference;

    @Override
    public int getLayoutId() {
        return R.layout.screen_tools_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyToolbarPreference.setChecked(isNotifyToolbarOn());
    }

    private boolean isNotifyToolbarOn() {
        // Same default as ToolsNotification.start: the cloud flag until the user has chosen.
        return DefaultPrefs.getBoolean("key_notify_toolbar", CloudConfig.isDetectAllowed());
    }

    void preference_notify_toolbar() {
        boolean on = !isNotifyToolbarOn();
        DefaultPrefs.putBoolean("key_notify_toolbar", on);
        notifyToolbarPreference.setChecked(on);
        ToolsNotification.start(this);
    }
}
