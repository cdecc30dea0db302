package org.zenlatec.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.ModuleEvent;

/**
 * Logs events under one module name.
 */
public class EventLogger implements ModuleInfo {
    private final String name;

    protected EventLogger(String name) {
        this.name = name;
    }

    public static EventLogger of(String name) {
        return new EventLogger(name);
    }

    @Override
    public String getName() {
        return name;
    }

    public void logEvent(int eventId, Bundle params) {
        ModuleEvent.forModule(name).trackWithBundle(eventId, params);
    }
}
