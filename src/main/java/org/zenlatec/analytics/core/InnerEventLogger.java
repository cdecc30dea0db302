package org.zenlatec.analytics.core;

import android.util.Log;

/**
 * Debug log of the screen events the dispatcher counts (while the service's log switch is on).
 */
public final class InnerEventLogger {
    private InnerEventLogger() {
    }

    public static void logEvent(String text) {
        if (AnalyticsCore.isLogEnabled()) {
            Log.d("AlexInner", text);
        }
    }
}
