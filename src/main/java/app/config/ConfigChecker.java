package app.config;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AnalyticsSettings;
import org.zenlatec.analytics.core.ConfigHolder;
import org.zenlatec.analytics.util.SettingsHelper;

/**
 * Whether an upload may go: the dispatcher has read the app's config, analytics is on, the app has
 * not turned uploads off and the user takes part in the user-experience program.
 */
public final class ConfigChecker {
    private ConfigChecker() {
    }

    public static boolean isInvalid(ConfigHolder config) {
        return config == null;
    }

    public static boolean isUploadDisabled(ConfigHolder config) {
        return isInvalid(config) || !AnalyticsSettings.isEnabled(AnalyticsConfig.ENABLE_ALEX)
                || !SettingsHelper.isTrackingOn() || !AnalyticsSettings.isUserExperienceEnabled();
    }

    public static boolean isUploadSuspended(ConfigHolder config) {
        return isUploadDisabled(config);
    }

    public static boolean check(ConfigHolder config) {
        return isUploadDisabled(config);
    }
}
