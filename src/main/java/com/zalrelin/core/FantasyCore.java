package com.zalrelin.core;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * Entry of the guide library: the app hands it a Builder with its activities, splash look and
 * event sink; the guides read them through AppConfig2.
 */
public final class FantasyCore {
    private static final FantasyCore INSTANCE = new FantasyCore();

    private Builder builder;

    private FantasyCore() {
    }

    public static FantasyCore getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, Builder config) {
        this.builder = config;
        AppConfig2.getInstance().attach(context.getApplicationContext(), config);
    }

    public synchronized Builder getBuilder() {
        return builder;
    }

    /** The app's settings and hooks. */
    public abstract static class Builder {
        public abstract void logEvent(int eventId, Bundle bundle);

        public abstract int getMode();

        public abstract boolean isEnabled();

        public abstract boolean isChannelFlagOff();

        public abstract boolean isSplashSettingOn();

        public abstract String getChannelId();

        public abstract String getPackageName(Context context);

        public abstract Map<String, Integer> getConfigMap();

        public abstract String getMainActivityName();

        public abstract String getSplashActivityName();

        public abstract String getSettingActivityName();

        public abstract SplashUI getSplashUI();
    }

    /** Logo, slogan and background colour (-1: the layout's own) of the guide's splash. */
    public static class SplashUI extends AppConfig2.SplashUI {
        public SplashUI(int logoResId, String introText, int backgroundColor) {
            super(logoResId, introText, backgroundColor);
        }
    }
}
