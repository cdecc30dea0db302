package org.zenlatec.analytics.core;

import android.os.Bundle;

import org.d.core.legacy.CloudRegistry;
import org.zenlatec.analytics.EventLogger;
import org.zenlatec.analytics.core.event.NamedEvent;
import org.zenlatec.analytics.core.event.module.ModuleEvent;

/**
 * The cloud libraries' event logger (push, update, config): their events go to analytics under the
 * library's name, their messages as the "cloud" value.
 */
final class CloudEventLogger implements CloudRegistry.EventLogger {
    @Override
    public void logMessage(String message) {
        NamedEvent.fromModule(EventLogger.of("cloud")).withValue(message);
    }

    @Override
    public void logEvent(String eventName, int eventId, Bundle bundle) {
        ModuleEvent.forModule(eventName).trackWithBundle(eventId, bundle);
    }
}
