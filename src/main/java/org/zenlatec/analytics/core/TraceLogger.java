package org.zenlatec.analytics.core;

import android.util.Log;

/**
 * Debug trace of the dispatcher (while the service's log switch is on).
 */
public final class TraceLogger {
    private TraceLogger() {
    }

    public static void log(String text) {
        if (AnalyticsCore.isLogEnabled()) {
            Log.d("AlexTrace", text);
        }
    }
}
