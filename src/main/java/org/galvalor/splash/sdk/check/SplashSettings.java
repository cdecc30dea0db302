/*
 * Stores an on/off switch for the splash feature in SplashPrefs under one key, through one lazily
 * built process-wide instance; when nothing has been stored yet, isEnabled falls back to the
 * feature flag from SdkConfig.
 */
package org.galvalor.splash.sdk.check;

import android.content.Context;

import org.galvalor.splash.sdk.config.SdkConfig;
import org.galvalor.splash.sdk.h.SplashPrefs;

public class SplashSettings {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SplashSettings sInstance;
    private Context appContext;

    private SplashSettings(Context context) {
        // Keeping only the application context stops the singleton from holding on to an Activity
        // passed in as context.
        appContext = context.getApplicationContext();
    }

    public static SplashSettings getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SplashSettings.class) {
                if (sInstance == null) {
                    sInstance = new SplashSettings(context);
                }
            }
        }

        return sInstance;
    }

    public void setEnabled(boolean enabled) {
        SplashPrefs.setBooleanValue(appContext, "sp.m.e", enabled);
    }

    public boolean isEnabled() {
        boolean defValue = SdkConfig.getInstance(appContext).isFeatureEnabled();
        return SplashPrefs.getBooleanWithDefault(appContext, "sp.m.e", defValue);
    }


}
