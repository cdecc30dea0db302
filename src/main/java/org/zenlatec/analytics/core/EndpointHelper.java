package org.zenlatec.analytics.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.d.core.ServiceEndpoints;

/**
 * Upload addresses of the analytics service; a debuggable build uses the test address.
 */
public final class EndpointHelper {
    private EndpointHelper() {
    }

    public static boolean isTestMode(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getProdUrl() {
        return ServiceEndpoints.get(AnalyticsCore.getContext(), "alex.upload.url");
    }

    public static String getTestUrl() {
        return ServiceEndpoints.get(AnalyticsCore.getContext(), "alex.test.url");
    }
}
