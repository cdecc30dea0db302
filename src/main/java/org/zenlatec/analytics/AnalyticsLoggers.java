package org.zenlatec.analytics;

import org.zenlatec.analytics.core.event.module.ModuleEvent;

public final class AnalyticsLoggers {
    private AnalyticsLoggers() {
    }

    public static ModuleEvent forModule(String module) {
        return ModuleEvent.forModule(module);
    }
}
