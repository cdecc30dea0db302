// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinPrivacySettings): keeps the user's consent to personalised ads
// (the setter under the name the adapters call).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static volatile Boolean hasUserConsent;

    public static void setHasUserFirebsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent != null && hasUserConsent;
    }

    public static boolean isUserConsentSet(Context context) {
        return hasUserConsent != null;
    }
}
