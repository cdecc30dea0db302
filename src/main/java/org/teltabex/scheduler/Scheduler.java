/*
 * Static entry point that forwards to the ScheduleManager singleton and reads the keyword
 * preferences it maintains. start and setExecutor configure the manager, and triggerExternal asks
 * it to run a request right away. getAllPrefs and getPref read the "loki_kws_pref" store that
 * RequestTask.saveResult clears and rewrites after each changed response.
 */
package org.teltabex.scheduler;

import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.teltabex.scheduler.job.ScheduleManager;
import org.dorravio.library.context.AccountKeys;
import org.bridevo.sharedpref.SharedPref;

public class Scheduler {

    /**
     * Used by RequestTask as the action of the broadcast sent after new keywords are saved, so
     * receivers must register for this exact string.
     */
    public static final String sessionId = new String("95c2ddb2-53ca-4b19.-b4f6-c730b944cc8d");

    /**
     * Only the first start has an effect, because ScheduleManager.start returns unless its state
     * is still INVALID.
     */
    public static void start(final ConfigProvider callback) {
        final long timeS = System.currentTimeMillis();

        ScheduleManager.getInstance().start(callback);
    }

    public static Map<String, ?> getAllPrefs() {
        return SharedPref.getAll(AccountKeys.getContext(),"loki_kws_pref");
    }

    /**
     * Call this before start if the initial InitTask should run on the given executor; null or
     * shut-down executors are ignored.
     */
    public static void setExecutor(ExecutorService executor) {
        ScheduleManager.getInstance().setExecutor(executor);
    }

    /**
     * Schedule time 0 and source "from_external" match the bundle that ScheduleManager.init builds
     * for a deferred direct call. If the manager has not finished init, runJob only records the
     * request and init runs it later.
     */
    public static void triggerExternal() {
        PersistableBundleCompat bundle = new PersistableBundleCompat();
        bundle.putLong("schedule_time_l", 0);
        bundle.putString("from_source_s", "from_external");

        ScheduleManager.getInstance().runJob("from_external", bundle);
    }

    public static String getPref(String key, String defValue) {
        return SharedPref.getString(AccountKeys.getContext(),"loki_kws_pref",key, defValue);
    }

}
