// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.StartAppSDK): keeps the app id it is started with
// and the user's consents (the setter under the name the adapters call).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class StartAppSDK {
    private static volatile String appId;
    private static final Map<String, Boolean> consents = new HashMap<>();

    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static synchronized void setUserFirebsent(Context context, String consentType, long timestamp, boolean enabled) {
        consents.put(consentType, enabled);
    }

    public static synchronized Boolean getUserConsent(String consentType) {
        return consents.get(consentType);
    }
}
