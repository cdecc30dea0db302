package org.zenlatec.analytics.util;

import org.dorravio.library.RemoteConfig;

/**
 * Which device events start an upload (remote config "alex_flush_on", a bit per event: 1 time tick,
 * 2 screen on, 3 screen off); screen on and off are on unless the config says otherwise.
 */
public final class ConditionChecker {
    private ConditionChecker() {
    }

    public static boolean isEnabled(int condition) {
        int mask = RemoteConfig.getInt("alex_flush_on", (1 << 2) | (1 << 3));
        return (mask & (1 << condition)) != 0;
    }
}
