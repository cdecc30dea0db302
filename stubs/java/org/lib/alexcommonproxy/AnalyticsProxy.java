// Stand-in for the company's analytics proxy library (org.lib.alexcommonproxy): lets SDKs log
// through the app's analytics without depending on it; the app sets the reporter.
package org.lib.alexcommonproxy;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsProxy {
    /** The app's generic named event ("name_s", "category_s", ...). */
    public static final int EVENT_ID = 67262581;

    private static volatile ProxyAlexReporter reporter;
    private static final Map<String, ProxyAlexStateReporter> stateReporters = new LinkedHashMap<>();

    private AnalyticsProxy() {
    }

    public interface ProxyAlexReporter {
        void report(int eventId, Bundle bundle);
    }

    public interface ProxyAlexStateReporter {
        void reportState(Bundle bundle);
    }

    public static void setReporter(ProxyAlexReporter r) {
        reporter = r;
    }

    public static void registerStateReporter(String module, ProxyAlexStateReporter r) {
        synchronized (stateReporters) {
            stateReporters.put(module, r);
        }
    }

    /** Dropped while the app has not set a reporter. */
    public static void logEvent(Bundle bundle) {
        logEvent(EVENT_ID, bundle);
    }

    public static void logEvent(int eventId, Bundle bundle) {
        ProxyAlexReporter r = reporter;
        if (r != null) {
            r.report(eventId, bundle);
        }
    }

    /** Every registered module adds its state to the bundle. */
    public static void collectStates(Bundle bundle) {
        ProxyAlexStateReporter[] list;
        synchronized (stateReporters) {
            list = stateReporters.values().toArray(new ProxyAlexStateReporter[0]);
        }
        for (ProxyAlexStateReporter r : list) {
            r.reportState(bundle);
        }
    }
}
