package com.zalrelin.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.Locale;

/** Questions the guides ask about the user's agreement, the app and the device's locale. */
public final class FantasyUtils {

    private FantasyUtils() {
    }

    public static boolean isPrivacyAgreed(Context context) {
        AppConfig2.PrivacyPreference pref = AppConfig2.getInstance().getPrivacyPreference();
        return pref != null && pref.isAccepted();
    }

    /** 1 once the user agreed, else 0. */
    public static int getAgreeState(Activity activity) {
        return isPrivacyAgreed(activity) ? 1 : 0;
    }

    /** An agreed user skips the guide. */
    public static boolean isSkipped() {
        return isPrivacyAgreed(AppConfig2.getAppContext());
    }

    /** Features that look at the user's photos run only once the user agreed. */
    public static boolean isFeatureAllowed() {
        return isPrivacyAgreed(AppConfig2.getAppContext());
    }

    /** The guide is blocked when the app turned it off. */
    public static boolean isBlocked(Activity activity) {
        FantasyCore.Builder builder = FantasyCore.getInstance().getBuilder();
        return builder != null && !builder.isEnabled();
    }

    /** The privacy switches are offered unless the app turned the guide off. */
    public static boolean isPrivacySettingAvailable(Context context) {
        FantasyCore.Builder builder = FantasyCore.getInstance().getBuilder();
        return builder == null || builder.isEnabled();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getCountryCode(Context context) {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /** Adds to the analytics state bundle whether the user agreed to the privacy guide. */
    public static void putPrivacyState(Bundle bundle, Context context) {
        bundle.putBoolean("privacy_agreed_b", isPrivacyAgreed(context));
    }
}
