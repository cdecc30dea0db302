// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveAdManager): started with an app id; keeps
// the GDPR consent (the setter under the name the adapters call). Spots fill only after start-up.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.text.TextUtils;

public final class InneractiveAdManager {
    private static volatile String appId;
    private static volatile Boolean gdprConsent;

    public static void initialize(Context context, String id) {
        if (context != null && !TextUtils.isEmpty(id)) {
            appId = id;
        }
    }

    public static boolean wasInitialized() {
        return appId != null;
    }

    public static void setGdprFirebsent(boolean consent) {
        gdprConsent = consent;
    }

    public static Boolean getGdprConsent() {
        return gdprConsent;
    }
}
