package org.valtaza.config;

import android.content.Context;

public class StarkGlobals {

    public static Context appContext;

    public static StarkOptions options;

    /**
     * @param options null: new-user-approach disable.
     */
    public static void init(Context context, StarkOptions options) {
        appContext = context;
        StarkGlobals.options = options;
        // 第一次安装默认认为是新用户
        long initTime = StarkPrefs.getLong(context, "pref_newuser_init_time", 0);
        if (initTime == 0) {
            StarkPrefs.putLong(context, "pref_newuser_init_time", System.currentTimeMillis());
        }
    }

    /**
     * True when OneTap is off or the locale differs from the configured one.
     */
    public static boolean isRegionExcluded(Context context, String currentLocale) {
        if (StarkConfig.getInstance(context).isOneTapEnabled()) {
            String locales = StarkConfig.getInstance(context).getOneTapLocale();
            return !locales.equalsIgnoreCase(currentLocale);
        }
        return true;
    }
}
