/*
 * Holds one shared, lazily created config built on the device_info.prop cloud file, with a single
 * flag for whether camera preview info is shown; callers reach it through getInstance.
 */
package com.fennomex.camera.lite.config;

import android.content.Context;

import org.d.core.legacy.RegisteredSecureCloudConfig;

public class DeviceInfoConfig extends RegisteredSecureCloudConfig {
    private static volatile DeviceInfoConfig instance;

    protected DeviceInfoConfig(Context context) {
        super(context, "device_info.prop");
    }

    /**
     * Double-checked locking on a volatile field: only the context from the first call builds the
     * instance, and contexts passed later are ignored.
     */
    public static DeviceInfoConfig getInstance(Context context) {
        if(instance == null) {
            synchronized(DeviceInfoConfig.class) {
                if(instance == null) {
                    DeviceInfoConfig.instance = new DeviceInfoConfig(context);
                }
            }
        }

        return DeviceInfoConfig.instance;
    }

    public boolean isPreviewInfoEnabled() {
        // Defaults to 1, so the flag reads as enabled unless the config stores another value.
        return getInt("camera_preview_info_enable", 1) == 1;
    }
}
