package org.zenlatec.analytics.util;

/**
 * Switches the app sets on the service: uploads on or off, offline mode, and the app's own
 * foreground switch when it keeps one.
 */
public final class SettingsHelper {
    private SettingsHelper() {
    }

    public static void setUploadFlag(boolean enabled) {
        Preferences.setBoolean("upload_enabled", enabled);
    }

    public static void setOfflineFlag(boolean offline) {
        Preferences.setBoolean("offline", offline);
    }

    /** Tracking runs while uploads are on and the app is not offline. */
    public static boolean isTrackingOn() {
        return Preferences.getBoolean("upload_enabled", true) && !Preferences.getBoolean("offline", false);
    }

    /** An install that was updated from an older version rather than newly installed. */
    public static boolean isOldUserFlag() {
        return !AppUtils.isNewUser(org.zenlatec.analytics.core.AnalyticsCore.getContext());
    }

    public static boolean hasCustomSwitch() {
        return Preferences.getPreferences().contains("custom_foreground");
    }

    public static boolean isCustomSwitchOn() {
        return Preferences.getBoolean("custom_foreground", false);
    }
}
