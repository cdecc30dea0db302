package com.zalrelin.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

/**
 * What the guides read: the app's context and activities (from FantasyCore.Builder), the guide
 * type and the stored privacy agreement.
 */
public final class AppConfig2 {
    /** Guide types of GuideFactory: 1 block, 2 notify, 3 privacy. */
    public static final int GUIDE_PRIVACY = 3;

    private static final AppConfig2 INSTANCE = new AppConfig2();

    private Context context;
    private FantasyCore.Builder builder;
    private PrivacyPreference privacyPreference;
    private DataStore dataStore;

    private AppConfig2() {
    }

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    synchronized void attach(Context appContext, FantasyCore.Builder config) {
        this.context = appContext;
        this.builder = config;
        this.privacyPreference = new PrivacyPreference(appContext);
    }

    public static Context getAppContext() {
        return INSTANCE.context;
    }

    public static Context getContext() {
        return INSTANCE.context;
    }

    private int configValue(String key, int def) {
        Map<String, Integer> map = builder == null ? null : builder.getConfigMap();
        Integer value = map == null ? null : map.get(key);
        return value == null ? def : value;
    }

    /** The guide to show, from the app's config map ("guide_type"); the privacy guide by default. */
    public int getGuideType() {
        return configValue("guide_type", GUIDE_PRIVACY);
    }

    /** After the guide: the splash screen when the app's splash setting is on, else its main screen. */
    public String getFallbackActivityClass() {
        if (builder == null) {
            return null;
        }
        String splash = builder.getSplashActivityName();
        if (builder.isSplashSettingOn() && !TextUtils.isEmpty(splash)) {
            return splash;
        }
        return builder.getMainActivityName();
    }

    public String getCustomActivityClass() {
        return builder == null ? null : builder.getSettingActivityName();
    }

    /** Opening the custom (settings) screen instead of the main one is off unless the config map turns it on. */
    public boolean isCustomActivityEnabled() {
        return configValue("custom_activity", 0) == 1;
    }

    public boolean isAutoJumpEnabled() {
        return configValue("auto_jump", 1) == 1;
    }

    public boolean isUseApiHost() {
        return configValue("use_api_host", 0) == 1;
    }

    public SplashUI getSplashUI() {
        return builder == null ? null : builder.getSplashUI();
    }

    /** The guide's dialogs react to the home key when the app's config map turns it on. */
    public boolean isHomeKeyEnabled() {
        return configValue("home_key", 0) == 1;
    }

    /**
     * With "intercept_url" on in the config map, a policy link opens in the guide's own page
     * (WebDetailActivity) instead of the browser; true when it did.
     */
    public boolean interceptUrl(String url) {
        if (configValue("intercept_url", 0) != 1 || context == null) {
            return false;
        }
        Intent intent = new Intent()
                .setClassName(context, "com.zalrelin.guide.activity.WebDetailActivity")
                .putExtra("extra_feature_info_page", url)
                .putExtra("extra_intercept_url", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** The app was installed over an older version. */
    public boolean isUpgrade() {
        if (context == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.lastUpdateTime > info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app runs in the guide's "apus" mode (FantasyCore.Builder.getMode() == 1). */
    public boolean isApus() {
        return builder != null && builder.getMode() == 1;
    }

    public synchronized DataStore getDataStore() {
        if (dataStore == null && context != null) {
            dataStore = new DataStore(context);
        }
        return dataStore;
    }

    public synchronized PrivacyPreference getPrivacyPreference() {
        return privacyPreference;
    }

    /** The guide's splash look. */
    public static class SplashUI {
        public final int logoResId;
        public final String introText;
        public final int backgroundColor;

        public SplashUI(int logoResId, String introText, int backgroundColor) {
            this.logoResId = logoResId;
            this.introText = introText;
            this.backgroundColor = backgroundColor;
        }
    }

    /** Whether the user agreed to the privacy terms, kept in the guide's own preferences. */
    public static final class PrivacyPreference {
        private static final String KEY_ACCEPTED = "privacy_accepted";
        private final SharedPreferences prefs;

        PrivacyPreference(Context context) {
            this.prefs = context.getSharedPreferences("fantasy_core", Context.MODE_PRIVATE);
        }

        public boolean isAccepted() {
            return prefs.getBoolean(KEY_ACCEPTED, false);
        }

        public void setAccepted(boolean accepted) {
            prefs.edit().putBoolean(KEY_ACCEPTED, accepted).apply();
        }
    }
}
