package org.zenlatec.analytics;

/**
 * The user's answer to the user-experience program (analytics upload) question.
 */
public final class AnalyticsConsent {
    private AnalyticsConsent() {
    }

    public static void grant() {
        AnalyticsSettings.setUserExperienceEnabled(true);
    }

    public static void revoke() {
        AnalyticsSettings.setUserExperienceEnabled(false);
    }
}
