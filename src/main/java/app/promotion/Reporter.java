package app.promotion;

import com.fennomex.camera.lite.analytics.StatsReporter;

/** Logs that promotions of a placement type arrived from the server. */
final class Reporter {
    static final Reporter INSTANCE = new Reporter();

    private Reporter() {
    }

    void report(String type) {
        StatsReporter.logEvent("promotion_load", type, null, null, "ok");
    }
}
