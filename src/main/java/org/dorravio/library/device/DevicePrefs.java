package org.dorravio.library.device;

import android.content.Context;

/**
 * The preferences the device id is kept in: the file is named after the package
 * ("<package>_device") and the id is under DEVICE_ID_KEY.
 */
public final class DevicePrefs {
    public static final String DEVICE_ID_KEY = "device_id";

    private DevicePrefs() {
    }

    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_device";
    }
}
