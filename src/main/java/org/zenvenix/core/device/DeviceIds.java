package org.zenvenix.core.device;

import android.content.Context;

import org.device.id.util.DeviceIdHelper;

/**
 * The install's stable device id.
 */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getId();
    }
}
