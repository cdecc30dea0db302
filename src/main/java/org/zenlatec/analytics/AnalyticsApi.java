package org.zenlatec.analytics;

import org.zenlatec.analytics.core.event.module.ModuleEvent;

public final class AnalyticsApi {
    private AnalyticsApi() {
    }

    public static ModuleEvent getModule(String module) {
        return ModuleEvent.forModule(module);
    }
}
