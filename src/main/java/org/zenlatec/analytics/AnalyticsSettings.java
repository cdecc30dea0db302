package org.zenlatec.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.EndpointHelper;

/**
 * The app's analytics settings (its module), and the stored switches and limits the service reads.
 */
public abstract class AnalyticsSettings extends AnalyticsModule {
    private static final String PREFS = "alex_settings";
    private static final String KEY_USER_EXPERIENCE = "user_experience";

    public abstract List<String> getSupportedList();

    public abstract String getChannelId();

    public abstract String getProductId();

    public abstract String getExtraValue();

    /** Where event batches go; read from the app's endpoint settings. */
    public String getUploadUrl() {
        return EndpointHelper.getProdUrl();
    }

    public String getBackupUrl() {
        return EndpointHelper.getTestUrl();
    }

    @Override
    public String getSourceId() {
        return getProductId();
    }

    @Override
    public String getSourceName() {
        return getChannelId();
    }

    static SharedPreferences prefs() {
        Context context = AnalyticsCore.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The user-experience program switch of the privacy settings; on unless the user turned it off. */
    public static boolean isUserExperienceEnabled() {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.getBoolean(KEY_USER_EXPERIENCE, true);
    }

    static void setUserExperienceEnabled(boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_USER_EXPERIENCE, enabled).apply();
        }
        AnalyticsCore.setUploadEnabled(enabled);
    }

    public static void put(AnalyticsConfig config, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong("v_" + config.name(), value).apply();
        }
    }

    public static void put(AnalyticsConfig config, boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean("e_" + config.name(), enabled).apply();
        }
    }

    /** The stored switch, or the config's default. */
    public static boolean isEnabled(AnalyticsConfig config) {
        SharedPreferences prefs = prefs();
        return prefs == null ? config.getDefaultEnabled() : prefs.getBoolean("e_" + config.name(), config.getDefaultEnabled());
    }

    /** The stored limit, or the config's default. */
    public static long getValue(AnalyticsConfig config) {
        SharedPreferences prefs = prefs();
        return prefs == null ? config.getDefaultValue() : prefs.getLong("v_" + config.name(), config.getDefaultValue());
    }
}
