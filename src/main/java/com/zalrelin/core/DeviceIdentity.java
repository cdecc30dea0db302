package com.zalrelin.core;

import android.content.Context;

/**
 * Where the policy pages are served: set in the app's "fantasy_core" preferences under
 * "policy_host" / "policy_api_host"; this machine unless set.
 */
public final class DeviceIdentity {
    private static final String LOCAL = "http://127.0.0.1:8080";

    private DeviceIdentity() {
    }

    public static String getPolicyHost(Context context) {
        return context.getSharedPreferences("fantasy_core", Context.MODE_PRIVATE).getString("policy_host", LOCAL);
    }

    public static String getPolicyApiHost(Context context) {
        return context.getSharedPreferences("fantasy_core", Context.MODE_PRIVATE).getString("policy_api_host", getPolicyHost(context));
    }
}
