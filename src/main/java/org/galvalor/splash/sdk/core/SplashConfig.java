/*
 * Holds splash screen settings as public fields, filled once from a Builder whose chained setters
 * each store one value and return the builder. build copies the builder's values into a new
 * config, so fields that were never set keep Java defaults, zero or null.
 */
package org.galvalor.splash.sdk.core;

import org.galvalor.splash.sdk.track.SplashTracker;

/**
 * Easy splash configure
 */
public class SplashConfig {

    public int width;
    public int height;
    public int orientation;
    public SplashCallback callback;
    public AdData adData;
    public int logoResId;
    /** Icon and name images of the bottom bar (AppNameView); 0 uses the installed icon and the layout's own. */
    public int appIconResId;
    public int appNameResId;
    public int showTimeout;
    public int skipDelay;
    public SplashTracker tracker;
    public int style;
    public int countdown;
    public int layoutType;
    public String placementId;

    /**
     * The constructor copies builder fields one by one, so a field added to Builder must also be
     * assigned here or the config keeps its default.
     */
    public SplashConfig(Builder builder) {
        width = builder.width;
        height = builder.height;
        orientation = builder.orientation;
        adData = builder.adData;
        callback = builder.callback;
        skipDelay = builder.skipDelay;
        countdown = builder.countdown;
        logoResId = builder.logoResId;
        showTimeout = builder.showTimeout;
        tracker = builder.tracker;
        style = builder.style;
        layoutType = builder.layoutType;
        placementId = builder.placementId;
    }

    /**
     * Each setter changes this builder and returns it, so calls chain; build can be called again
     * to get another config from the same values.
     */
    public static class Builder {
        int width;
        int height;
        int orientation;
        SplashCallback callback;
        int countdown;
        AdData adData;
        int showTimeout;
        int skipDelay;
        int logoResId;
        SplashTracker tracker;
        int style;
        int layoutType;
        String placementId;

        public Builder setLogoResId(int logoResId) {
            this.logoResId = logoResId;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setCallback(SplashCallback callback) {this.callback = callback;
            return this;
        }

        public Builder setAdData(AdData data) {
            this.adData = data;
            return this;
        }

        /**
         * Each call makes a new SplashConfig, and later setter calls do not change configs already
         * built.
         */
        public SplashConfig build() {return new SplashConfig(this);}

        public Builder setShowTimeout(int showTimeout) {
            this.showTimeout = showTimeout;
            return this;
        }

        public Builder setCountdown(int countdown) {
            this.countdown = countdown;
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }
    }

}
