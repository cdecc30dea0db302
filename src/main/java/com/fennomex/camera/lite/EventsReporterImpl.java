/*
 * Bridges the stark SDK's event reporting to the app's analytics. Simplified-logger events go to
 * AnalyticsLogger, and numbered events with bundles go to StarkLogger.
 */
package com.fennomex.camera.lite;

import android.content.Context;
import android.os.Bundle;

import com.fennomex.camera.lite.analytics.StarkLogger;

import org.zenlatec.analytics.AnalyticsLogger;
import org.zenlatec.analytics.EventLogger;
import org.galvalor.stark.openapi.StarkEventsReporter;

public final class EventsReporterImpl implements StarkEventsReporter.IEventsReporter {
    EventsReporterImpl() {
    }

    @Override // org.galvalor.stark.openapi.StarkEventsReporter.IEventsReporter
    public void LogEventSimplifyLogger(EventLogger simplifyBiz, String data) {
        AnalyticsLogger.forSimplifyBiz(simplifyBiz).logData(data);
    }

    @Override // org.galvalor.stark.openapi.StarkEventsReporter.IEventsReporter
    public void logEventThenFlush(Context context, int i, Bundle bundle) {
        StarkLogger.logWithSession(i, bundle);
    }

    @Override // org.galvalor.stark.openapi.StarkEventsReporter.IEventsReporter
    public void logEvent(Context context, int i, Bundle bundle) {
        // The context argument is ignored here as well.
        StarkLogger.logWithBundle(i, bundle);
    }
}
