package com.criteo;

import android.content.Context;

/**
 * The Criteo SDK's entry: the host prepares it (init), may give its network id (setNetworkId),
 * then starts it (start). Ad views load only once it has started. Its listeners hear an ad's life
 * by ad type.
 */
public class AdSdk {

    public enum ADType {
        BANNER, INTERSTITIAL
    }

    /**
     * An ad's life: a shown, b failed to load, c loaded, d expanded, e closed, f clicked,
     * g left the app, h timed out.
     */
    public interface OnCriteoAdListener {
        void a(ADType adType);

        void b(ADType adType);

        void c(ADType adType);

        void d(ADType adType);

        void e(ADType adType);

        void f(ADType adType);

        void g(ADType adType);

        void h(ADType adType);
    }

    private static Context appContext;
    private static int networkId;
    private static boolean started;

    /** Keeps the application context. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The publisher's network id. */
    public static void setNetworkId(int id) {
        networkId = id;
    }

    /** Starts the SDK; ad views load from then on. */
    public static void start(Context context) {
        if (appContext == null) {
            init(context);
        }
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static int getNetworkId() {
        return networkId;
    }

    public static Context getContext() {
        return appContext;
    }
}
