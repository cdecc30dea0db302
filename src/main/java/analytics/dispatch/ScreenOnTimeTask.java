/*
 * Sends the screen-on time handed over by AnalyticsTracker, merged with a pending value from
 * UsageTimeStore, as one tracked event and one log entry.
 */
package analytics.dispatch;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.core.EventLogger;
import org.zenlatec.analytics.data.UsageTimeStore;

class ScreenOnTimeTask implements Continuation<Void, Void> {
    final AnalyticsTracker tracker;
    final long duration;

    ScreenOnTimeTask(AnalyticsTracker tracker, long duration) {
        this.tracker = tracker;
        this.duration = duration;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_SCREEN_ON_DURATION)) {
            // The tracker has already checked the gap, so only the switch is tested here, and the
            // store is marked before the pending value is read. For example, 600,000 passed in
            // plus 300,000 pending sends 900,000.
            UsageTimeStore.markScreenOnReported();
            long prevSessionTime = UsageTimeStore.getPendingScreenOnTime();
            // try to merge time between 2 record.
            long totalDuration = duration + prevSessionTime;
            Bundle params = new Bundle();
            params.putLong("screen_on_time_l", totalDuration);
            ErrorReporter.getInstance().track(67289461, params);
            EventLogger.log("", params);
        }
        return null;
    }
}
