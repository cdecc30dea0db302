package org.zenvenix.core.device;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's build facts as name/value pairs.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static Map<String, String> getInfo() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("device", Build.DEVICE);
        info.put("os_version", Build.VERSION.RELEASE);
        return info;
    }
}
