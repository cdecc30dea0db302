// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkAds): SDK start-up; remembers that it ran.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
