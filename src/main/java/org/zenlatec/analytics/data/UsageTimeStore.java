package org.zenlatec.analytics.data;

import android.content.SharedPreferences;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import org.zenlatec.analytics.util.Preferences;

/**
 * The use, live and screen-on times summed since their last report (StatusStore keeps the sums),
 * and when each was last reported. Reading a sum for its report clears it.
 */
public final class UsageTimeStore {
    private UsageTimeStore() {
    }

    public static long getLastUseTimeReport() {
        return Preferences.getLong("use_time_reported", 0L);
    }

    public static void markUseTimeReported() {
        Preferences.setLong("use_time_reported", System.currentTimeMillis());
    }

    public static long getLastLiveTimeReport() {
        return Preferences.getLong("live_time_reported", 0L);
    }

    public static void markLiveTimeReported() {
        Preferences.setLong("live_time_reported", System.currentTimeMillis());
    }

    public static long getLastScreenOnReport() {
        return Preferences.getLong("screen_on_reported", 0L);
    }

    public static void markScreenOnReported() {
        Preferences.setLong("screen_on_reported", System.currentTimeMillis());
    }

    /** Screen-on time kept back since the last report (none is kept apart from the report's own). */
    public static long getPendingScreenOnTime() {
        long pending = Preferences.getLong("screen_on_pending", 0L);
        Preferences.setLong("screen_on_pending", 0L);
        return pending;
    }

    /** Use time per scene ("app_visible" is the app's own). */
    public static Map<String, Long> getUseTimes() {
        return take("use_");
    }

    /** The total live time and the live time per scene. */
    public static Pair<Long, HashMap<String, Long>> getLiveTimes() {
        HashMap<String, Long> scenes = take("live_");
        long total = 0;
        for (long value : scenes.values()) {
            total += value;
        }
        return new Pair<>(total, scenes);
    }

    private static HashMap<String, Long> take(String prefix) {
        SharedPreferences prefs = statusPrefs();
        HashMap<String, Long> result = new HashMap<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof Long) {
                result.put(entry.getKey().substring(prefix.length()), (Long) entry.getValue());
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
        return result;
    }

    private static SharedPreferences statusPrefs() {
        return org.zenlatec.analytics.core.AnalyticsCore.getContext()
                .getSharedPreferences("alex_status", android.content.Context.MODE_PRIVATE);
    }
}
