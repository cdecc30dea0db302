// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdk): one SDK instance per process, initialised once, with its
// ad service.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context context;
    private final AppLovinAdService adService;
    private boolean initialized;

    private AppLovinSdk(Context context) {
        this.context = context;
        this.adService = new AppLovinAdService();
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static void initializeSdk(Context context) {
        if (context != null) {
            getInstance(context).initialized = true;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getApplicationContext() {
        return context;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
