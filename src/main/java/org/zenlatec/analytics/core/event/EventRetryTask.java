/*
 * Runnable queued by BaseEvent.dispatchDirect that, once ConfigChecker.check approves it, sends
 * the event through dispatchEventDirect with the event's fields read at run time.
 */
package org.zenlatec.analytics.core.event;

import android.os.Bundle;
import android.os.RemoteException;

import analytics.config.ConfigChecker;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.AnalyticsService;
import org.zenlatec.analytics.core.ErrorReporter;

class EventRetryTask implements Runnable {
    final BaseEvent event;
    final int eventId;
    final Bundle bundle;
    final int priority;
    final long timestampMs;

    EventRetryTask(BaseEvent event, int eventId, Bundle bundle, int priority, long timestampMs) {
        this.event = event;
        this.eventId = eventId;
        this.bundle = bundle;
        this.priority = priority;
        this.timestampMs = timestampMs;
    }

    @Override
    public void run() {
        // Rejected events are dropped before any service lookup.
        if (!ConfigChecker.check(eventId, bundle, event.name))
            return;

        Bundle bundle = this.bundle;
        try {
            final AnalyticsService service = AnalyticsCore.getService(AnalyticsCore.getContext());
            if (service != null) {
                service.dispatchEventDirect(event.name, eventId, bundle, priority, event.flushBehavior, timestampMs,
                        event.sessionScoped, event.autoFlush);
            }
        } catch (final RemoteException e) {
            // A RemoteException is reported as code 4, which tells it apart from the code 3 used
            // by EventDispatchTask; a missing service drops the event silently.
            ErrorReporter.reportCode(4);
        }
    }
}
