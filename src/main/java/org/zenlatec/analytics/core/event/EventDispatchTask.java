/*
 * Runnable queued by BaseEvent.dispatch that sends one event to the service's dispatchEvent on an
 * executor thread, once ConfigChecker.check approves the id, bundle and event name.
 */
package org.zenlatec.analytics.core.event;

import android.os.Bundle;
import android.os.RemoteException;

import analytics.config.ConfigChecker;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.AnalyticsService;
import org.zenlatec.analytics.core.ErrorReporter;

class EventDispatchTask implements Runnable {
    final BaseEvent event;
    final int eventId;
    final Bundle bundle;
    final int priority;
    final long timestampMs;

    EventDispatchTask(BaseEvent event, int eventId, Bundle bundle, int priority, long timestampMs) {
        this.event = event;
        this.eventId = eventId;
        this.bundle = bundle;
        this.priority = priority;
        this.timestampMs = timestampMs;
    }

    @Override
    public void run() {
        // Rejected events are dropped before the service is looked up.
        if (!ConfigChecker.check(eventId, bundle, event.name))
            return;

        Bundle bundle = this.bundle;
        try {
            final AnalyticsService service = AnalyticsCore.getService(AnalyticsCore.getContext());
            if (service != null) {
                // Flush behavior, session scope and auto-flush are read from the event at run
                // time, so changes made to it after queuing still apply.
                service.dispatchEvent(event.name, eventId, bundle, priority, event.flushBehavior, timestampMs,
                        event.sessionScoped, event.autoFlush);
            }
        } catch (final RemoteException e) {
            // A RemoteException is reported as code 3; a missing service drops the event silently.
            ErrorReporter.reportCode(3);
        }

    }
}
