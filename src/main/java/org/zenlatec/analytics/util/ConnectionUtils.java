package org.zenlatec.analytics.util;

import android.content.Context;

/**
 * Whether the device is on Wi-Fi (the status report's interval policy).
 */
public final class ConnectionUtils {
    private ConnectionUtils() {
    }

    public static boolean isWifi(Context context) {
        return NetUtils.isWifi(context);
    }
}
