package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.os.Bundle;

import com.fennomex.camera.lite.notification.ToolsNotification;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.photoeditor.cutpaste.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Opened by the tools notification's close button: "close" turns the tools notification off
 * (the running service then removes it), "later" keeps it.
 */
public class ToolsNotificationActivity extends Activity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tools_notification_layout);
        unbinder = ButterKnife.bind(this);
    }

    void close_btn() {
        DefaultPrefs.putBoolean("key_notify_toolbar", false);
        ToolsNotification.start(this);
        finish();
    }

    void later_btn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
