package org.zenlatec.analytics;

import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.zenlatec.analytics.core.event.module.ModuleEvent;

/**
 * Events for one tag.
 */
public final class AnalyticsFactory {
    private final String tag;

    private AnalyticsFactory(String tag) {
        this.tag = tag;
    }

    public static AnalyticsFactory forTag(String tag) {
        return new AnalyticsFactory(tag);
    }

    public DurationEvent durationEvent() {
        return ModuleEvent.forModule(tag).build();
    }
}
