package com.zalrelin.core;

import android.content.Context;

import org.d.core.ServiceEndpoints;

/**
 * Where the policy pages are served: set in the app's "fantasy_core" preferences under
 * "policy_host" / "policy_api_host"; the "policy.url" of assets/service_endpoints.properties unless set.
 */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static String getPolicyHost(Context context) {
        return context.getSharedPreferences("fantasy_core", Context.MODE_PRIVATE).getString("policy_host", ServiceEndpoints.get(context, "policy.url"));
    }

    public static String getPolicyApiHost(Context context) {
        return context.getSharedPreferences("fantasy_core", Context.MODE_PRIVATE).getString("policy_api_host", getPolicyHost(context));
    }
}
