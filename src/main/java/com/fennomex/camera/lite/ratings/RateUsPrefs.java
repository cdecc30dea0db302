/*
 * Keeps rate-us prompt state in the private AceRateUs shared preferences: how many times the
 * prompt was counted and when, whether it was opened, and first-install and feedback-read markers.
 * incrementRateCount writes the count and timestamp that shouldShowRate later reads, so both must
 * use the same keys. All writes use apply, so they reach disk asynchronously.
 */
package com.fennomex.camera.lite.ratings;

import android.content.Context;
import android.content.SharedPreferences;

public class RateUsPrefs {
    public static void putLongToPrefs(Context context, String name, String key, long value) {
        // Unlike the other helpers, this writes to the preferences file given by name rather than
        // to AceRateUs.
        context.getSharedPreferences(name, 0).edit().putLong(key, value).apply();
    }

    public static void storeTime(Context context, String key, long value) {
        putLongToPrefs(context, "AceRateUs", key, value);
    }

    public static void incrementRateCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("AceRateUs", 0);
        int count = sp.getInt("key_r_u_c", 0);
        long lastTime = System.currentTimeMillis();
        // Count and timestamp go into one edit, so each stored count has a matching last-shown
        // time.
        sp.edit().putInt("key_r_u_c", count + 1).putLong("key_r_u_t", lastTime).apply();
    }

    public static boolean isRateOpened(Context context) {
        return context.getSharedPreferences("AceRateUs", 0).getBoolean("l_g_r_has_o", false);
    }

    public static boolean isFirstInstall(Context context) {
        // Reads true until markNotFirstInstall has stored false.
        return context.getSharedPreferences("AceRateUs", 0).getBoolean("l_g_r_first_i", true);
    }

    public static boolean isFeedbackRead(Context context) {
        long value = getLong(context, "l_g_r_f_rd", 0L);
        // Any non-zero stored value counts as read.
        return value != 0L;
    }

    public static boolean shouldShowRate(Context context, int maxTimes, long interval) {
        int times = getInt(context, "key_r_u_c", 0);
        // Stops once the prompt has been counted maxTimes times, for example 3 with the default
        // config.
        if(times >= maxTimes) {
            return false;
        } else {
            long lastTime = getLong(context, "key_r_u_t", 0L);
            // The interval is in minutes, so 10080 becomes 604,800,000 ms. Math.abs also accepts a
            // clock set back by the same span. With no stored time the elapsed value is the
            // current epoch time, so the first check passes.
            return Math.abs(System.currentTimeMillis() - lastTime) >= interval * 60L * 1000L;
        }
    }

    public static void markRateOpened(Context context) {
        context.getSharedPreferences("AceRateUs", 0).edit().putBoolean("l_g_r_has_o", true).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences("AceRateUs", 0).getInt(key, defValue);
    }

    public static void markNotFirstInstall(Context context) {
        context.getSharedPreferences("AceRateUs", 0).edit().putBoolean("l_g_r_first_i", false).apply();
    }

    public static Boolean getBoolean(Context context, String key, boolean defValue) {
        return Boolean.valueOf(context.getSharedPreferences("AceRateUs", 0).getBoolean(key, defValue));
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("AceRateUs", 0).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences("AceRateUs", 0).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("AceRateUs", 0).edit().putBoolean(key, value).apply();
    }
}
