package org.zenlatec.analytics;

import org.zenlatec.analytics.core.AnalyticsCore;

/**
 * Switches and limits of the analytics service. They travel to the service by ordinal, so the order
 * must not change.
 */
public enum AnalyticsConfig {
    ENABLE_ALEX(true, 0),
    ENABLE_NEW_INSTALL_STRATEGY(false, 0),
    ENABLE_PROCESS_START_INNER_DOT(true, 0),
    ENABLE_UPLOAD_INNER_EVENT(true, 0),
    ENABLE_SCREEN_ON_OR_OFF_INNER_DOT(true, 0),
    ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT(false, 0),
    ENABLE_TRACK_APP_LIVE_TIME(true, 0),
    ENABLE_TRACK_APP_USE_TIME(true, 0),
    ENABLE_TRACK_SCREEN_ON_DURATION(true, 0),
    ENABLE_UPLOAD_EXTENDED_BASIC_PARAMETERS(false, 0),
    ENABLE_UPLOAD_HEARTBEAT_EVENT_SUPPORT_TIME_TICKS(false, 0),
    MAX_EVENT_COUNT_FOR_UPLOAD(true, 50),
    APPROACH_NEXT_DAY_UPLOAD_STRATEGY_PERCENT(true, 0),
    MAX_INTERVAL_MILLISECOND_FOR_UPLOADING_FAILURE_AT_NORMAL_USE(true, 30 * 60 * 1000L),
    MAX_INTERVAL_MILLISECOND_FOR_UPLOADING_SUCCESS_AT_NORMAL_USE(true, 60 * 60 * 1000L),
    MAX_RECORD_COUNT_FOR_UPLOADING_AT_NORMAL_USE(true, 20);

    private final boolean defaultEnabled;
    private final long defaultValue;

    AnalyticsConfig(boolean defaultEnabled, long defaultValue) {
        this.defaultEnabled = defaultEnabled;
        this.defaultValue = defaultValue;
    }

    public boolean getDefaultEnabled() {
        return defaultEnabled;
    }

    public long getDefaultValue() {
        return defaultValue;
    }

    public boolean isEnabled() {
        return AnalyticsCore.isEventEnabled(this);
    }

    public long getValue() {
        return AnalyticsCore.getStateValue(this);
    }

    /**
     * Takes the switches and limits the remote config sets (key "alex." + the config's name in lower
     * case, 1/0 for a switch) into the stored settings.
     */
    public static void load() {
        for (AnalyticsConfig config : values()) {
            String value = org.dorravio.library.RemoteConfig.getString("alex." + config.name().toLowerCase(java.util.Locale.US), null);
            if (value == null) {
                continue;
            }
            try {
                long number = Long.parseLong(value.trim());
                AnalyticsSettings.put(config, number != 0);
                AnalyticsSettings.put(config, number);
            } catch (NumberFormatException ignore) {
            }
        }
    }
}
