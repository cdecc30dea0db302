package org.dorravio.library.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.dorravio.library.RemoteConfig;

/**
 * The cloud library's own preferences: channel, product, region, install and update times. Values
 * never stored fall back to the cloud config file "cloud_sdk.prop".
 */
public final class PrefStore {
    private static final String PREFS = "cloud_sdk_prefs";
    private static final String DEFAULTS = "cloud_sdk.prop";

    private PrefStore() {
    }

    private static SharedPreferences prefs() {
        return AccountKeys.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean hasValue(String key) {
        return prefs().contains(key);
    }

    /** A flag is set once its long value is above zero. */
    public static boolean isFlagSet(String key) {
        return getLong(key, 0L) > 0;
    }

    private static String storedOrDefault(String key) {
        String value = getString(key, null);
        return value != null ? value : RemoteConfig.getString(DEFAULTS, key, "");
    }

    public static String getChannel() {
        return storedOrDefault("ch");
    }

    public static void setChannel(String channel) {
        putString("ch", channel);
    }

    public static String getProduct() {
        return storedOrDefault("product");
    }

    public static String getRegion() {
        String region = storedOrDefault("region");
        return TextUtils.isEmpty(region) ? Locale.getDefault().getCountry() : region;
    }

    public static List<String> getSupportedList() {
        String list = storedOrDefault("supported");
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(list)) {
            for (String item : Arrays.asList(list.split(","))) {
                if (!item.trim().isEmpty()) {
                    result.add(item.trim());
                }
            }
        }
        return result;
    }

    /** Supported when no list is set or the region is on it. */
    public static boolean isSupported() {
        List<String> list = getSupportedList();
        return list.isEmpty() || list.contains(getRegion());
    }

    public static long getFirstInstallTime() {
        try {
            Context context = AccountKeys.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** When the cloud config was last fetched (0 before the first fetch). */
    public static long getUpdateTime() {
        return getLong("cloud_update_time", 0L);
    }

    public static void setUpdateTime(long time) {
        putLong("cloud_update_time", time);
    }

    public static long getLastPromptTime() {
        return getLong("last_prompt_time", 0L);
    }

    public static void setLastPromptTime(long time) {
        putLong("last_prompt_time", time);
    }
}
