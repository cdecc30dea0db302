package org.valtaza.config;

import android.text.TextUtils;

import org.d.core.legacy.LegacyCloudConfigCompat;

/**
 * Key 后缀为".nu"代表新用户
 * 新用户配置Key没有，则使用原始Key
 */
public class StarkRules {

    /**
     * @return true when New User within window
     */
    public static boolean isNewUserWithinWindow() {
        if (StarkGlobals.options != null && StarkGlobals.options.isEnabled()) {
            if (StarkGlobals.appContext != null
                    && StarkConfig.getInstance(StarkGlobals.appContext).isNuEnabled()) {
                long initTime = StarkPrefs.getLong(StarkGlobals.appContext, "pref_newuser_init_time", 0);
                long windowPeriod = StarkConfig.getInstance(StarkGlobals.appContext).getEffectiveHoursMillis();
                long now = System.currentTimeMillis();
                if (initTime != 0 && now - initTime <= windowPeriod) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取根据新老用户定义的Config的值
     */
    public static String getNuAwareString(LegacyCloudConfigCompat config, String key, String defaultValue) {
        if (config == null) {
            return defaultValue;
        }
        String value;
        if (isNewUserWithinWindow()) {
            value = getStringFromConfig(config, key + ".nu", "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return getStringFromConfig(config, key, defaultValue);
    }

    private static String getStringFromConfig(LegacyCloudConfigCompat config, String key, String defaultValue) {
        String value = defaultValue;
        if (config != null) {
            value = config.getStringValue(key);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        }
        return value;
    }
}
