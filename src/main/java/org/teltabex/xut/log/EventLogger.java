package org.teltabex.xut.log;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import org.zenlatec.analytics.core.event.module.ModuleEvent;

/**
 * The scheduler's events, sent as the analytics library's operation event (67262581, "name_s"
 * bundles) of the "loki" module, and its part of the analytics status bundle.
 */
public final class EventLogger {
    static final int OPERATION_EVENT = 67262581;
    static final String MODULE = "loki";

    private EventLogger() {
    }

    /** Adds the scheduler's retry delays (seconds, comma-separated) to the status bundle. */
    public static void appendStatus(Bundle data, String remoteDelay) {
        if (data != null && !TextUtils.isEmpty(remoteDelay)) {
            data.putString("loki_delays_s", remoteDelay);
        }
    }

    /** Logs the keywords a request brought, as one "keywords" event. */
    public static void logKeywords(Map<String, String> keywords) {
        if (keywords == null || keywords.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "keywords");
        bundle.putString("text_s", TextUtils.join(",", keywords.keySet()));
        Sink.log(bundle);
    }

    public static final class Sink {
        private Sink() {
        }

        public static void log(Bundle bundle) {
            ModuleEvent.forModule(MODULE).trackWithBundle(OPERATION_EVENT, bundle);
        }
    }
}
