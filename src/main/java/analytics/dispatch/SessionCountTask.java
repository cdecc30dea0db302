/*
 * Counts process starts in shared preferences, keeping both a running total and a per-process
 * count keyed by the process name from the bundle. When both inner-event switches are on, it then
 * tracks the two counts and the name as an explicitly flushed event and logs them.
 */
package analytics.dispatch;

import android.content.SharedPreferences;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.core.EventLogger;
import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.zenlatec.analytics.util.Preferences;

class SessionCountTask implements Continuation<Void, Void> {
    final AnalyticsTracker tracker;
    /**
     * The bundle is read only when the task runs, after the scheduling delay.
     */
    final Bundle bundle;

    SessionCountTask(AnalyticsTracker tracker, Bundle bundle) {
        this.tracker = tracker;
        this.bundle = bundle;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        SharedPreferences sharedPreferences = Preferences.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int process_count_all = sharedPreferences.getInt("", 0);
        process_count_all++;
        editor.putInt("", process_count_all);
        String processName = bundle.getString("", "");
        int processCount = sharedPreferences.getInt(processName, 0);
        processCount++;
        editor.putInt(processName, processCount);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the counts are kept even when the upload switches are off.
        editor.apply();
        if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_UPLOAD_INNER_EVENT) && AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_PROCESS_START_INNER_DOT)) {
            Bundle param = new Bundle();
            param.putInt("all_process_count_l", process_count_all);
            param.putInt("current_process_count_l", processCount);
            param.putString("name_s", processName);

            DurationEvent event = ErrorReporter.getInstance().createEvent();
            event.setExplicitFlush();
            event.trackWithBundle(67252085, param);

            EventLogger.log("", param);
        }
        return null;
    }
}
