package org.zenlatec.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.zenlatec.analytics.core.AnalyticsCore;

/**
 * The dispatcher's state ("alex_status"): install/update, config time, the last active time and
 * session, and per module whether its events go encrypted or with secondary properties.
 */
public final class StatusStore {
    private StatusStore() {
    }

    private static SharedPreferences prefs() {
        return AnalyticsCore.getContext().getSharedPreferences("alex_status", Context.MODE_PRIVATE);
    }

    public static void setUpdated(boolean updated) {
        prefs().edit().putBoolean("updated", updated).apply();
    }

    public static int getConfigTime() {
        return prefs().getInt("config_time", 0);
    }

    public static void setConfigTime(int time) {
        prefs().edit().putInt("config_time", time).apply();
    }

    /** A newer config time drops the per-module flags kept under the older one. */
    public static void resetConfig() {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("enc_") || key.startsWith("sec_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static boolean isEncrypt(String module) {
        return prefs().getBoolean("enc_" + module, false);
    }

    public static void setEncrypt(String module, boolean encrypt) {
        prefs().edit().putBoolean("enc_" + module, encrypt).apply();
    }

    public static boolean isSecondaryProperties(String module) {
        return prefs().getBoolean("sec_" + module, false);
    }

    public static void setSecondaryProperties(String module, boolean secondary) {
        prefs().edit().putBoolean("sec_" + module, secondary).apply();
    }

    public static void setSessionId(long sessionId) {
        prefs().edit().putLong("session_id", sessionId).putLong("last_active", System.currentTimeMillis()).apply();
    }

    public static long getLastActiveTime() {
        return prefs().getLong("last_active", 0L);
    }

    /** Adds a time a scene (by name) was in use to its sum, for the next use-time report. */
    public static void saveTimestamp(String name, long duration) {
        SharedPreferences prefs = prefs();
        prefs.edit().putLong("use_" + name, prefs.getLong("use_" + name, 0L) + duration)
                .putLong("last_active", System.currentTimeMillis()).apply();
    }

    /** Adds the span a scene (by name) was alive to its sum, for the next live-time report. */
    public static void saveRange(String name, long start, long end) {
        SharedPreferences prefs = prefs();
        prefs.edit().putLong("live_" + name, prefs.getLong("live_" + name, 0L) + (end - start))
                .putLong("last_active", System.currentTimeMillis()).apply();
    }
}
