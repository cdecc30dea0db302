package org.zenlatec.analytics;

import org.zenlatec.analytics.core.event.NamedEvent;

/**
 * Loggers by category, and the simplified logger that sends one string value under a module name.
 */
public class AnalyticsLogger {
    private final NamedEvent event;

    private AnalyticsLogger(NamedEvent event) {
        this.event = event;
    }

    public static EventLogger forCategory(String category) {
        return EventLogger.of(category);
    }

    public static AnalyticsLogger forSimplifyBiz(ModuleInfo biz) {
        return new AnalyticsLogger(NamedEvent.fromModule(biz));
    }

    public void logData(String data) {
        event.withValue(data);
    }
}
