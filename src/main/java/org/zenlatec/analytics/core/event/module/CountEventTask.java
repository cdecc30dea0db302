/*
 * Runnable queued by ModuleEvent.setUserId that passes the user id to the service. When no service
 * is available, it calls AnalyticsCore.initModule with "count_event_cross" instead. Any exception
 * is swallowed.
 */
package org.zenlatec.analytics.core.event.module;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.AnalyticsService;

class CountEventTask implements Runnable {
    final ModuleEvent event;
    final String userId;

    CountEventTask(final ModuleEvent event, final String userId) {
        this.event = event;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            final AnalyticsService service = AnalyticsCore.getService(AnalyticsCore.getContext());
            if (service != null) {
                service.setUserId(userId);
            } else {
                AnalyticsCore.initModule(AnalyticsCore.getContext(), "count_event_cross");
            }
        } catch (Exception ignore) {
        }

    }
}
