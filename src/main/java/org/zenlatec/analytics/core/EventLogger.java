package org.zenlatec.analytics.core;

import android.os.Bundle;
import android.util.Log;

/**
 * Debug log of the inner events the dispatcher sends (while the service's log switch is on).
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void log(String tag, Bundle params) {
        if (AnalyticsCore.isLogEnabled()) {
            Log.d("AlexEvent", tag + " " + params);
        }
    }
}
