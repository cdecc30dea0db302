package com.fennomex.camera.lite.preference;

import com.fennomex.camera.common.preferences.PreferenceHelper;
import org.dorralor.core.context.XalContext;

/**
 * App全局配置，用来存App的常用配置
 */

public class DefaultPrefs {
    /**
     * Every accessor reads and writes the preference file under this prefix. They use the
     * application context, so callers need no activity.
     */
    private static final String FILE_PREFIX = "_default";


    /**
     * get string
     *
     * @param key          key
     * @param defaultValue default string
     * @return stored string
     */
    public static String getString(String key, String defaultValue) {
        return PreferenceHelper.getString2(FILE_PREFIX, XalContext.getApplication(), key, defaultValue);
    }

    public static void putString(String key, String value) {
        PreferenceHelper.putString(FILE_PREFIX, XalContext.getApplication(), key, value);
    }


    /**
     * Get boolean.
     *
     * @param key      The Key.
     * @param defValue The Default Value.
     * @return boolean boolean.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceHelper.getBoolean2(FILE_PREFIX, XalContext.getApplication(), key,
                defValue);
    }

    /**
     * Put boolean.
     *
     * @param key   The Key.
     * @param value The Value.
     */
    public static void putBoolean(String key, boolean value) {
        PreferenceHelper.putBoolean(FILE_PREFIX, XalContext.getApplication(), key, value);
    }

}
