/*
 * Holds one shared config over newphoto_notification.prop with the new-photo notification switch
 * and its interval in minutes; the first context passed to getInstance builds the instance.
 */
package com.fennomex.camera.lite.config;

import android.content.Context;

import org.d.core.legacy.RegisteredSecureCloudConfig;

public class NewPhotoNotificationConfig extends RegisteredSecureCloudConfig {
    private static volatile NewPhotoNotificationConfig instance;

    protected NewPhotoNotificationConfig(Context context) {
        super(context, "newphoto_notification.prop");
    }

    public static NewPhotoNotificationConfig getInstance(Context context) {
        if(instance == null) {
            synchronized(NewPhotoNotificationConfig.class) {
                if(instance == null) {
                    NewPhotoNotificationConfig.instance = new NewPhotoNotificationConfig(context);
                }
            }
        }

        return NewPhotoNotificationConfig.instance;
    }

    public long getTimeIntervalMinute() {
        // The stored int is widened to long and returned as stored, with a default of 120 minutes.
        return this.getInt("time_interval_minute", 120);
    }

    public boolean isEnabled() {
        // Enabled by default: any stored value other than 1 turns it off.
        return this.getInt("enable", 1) == 1;
    }
}
