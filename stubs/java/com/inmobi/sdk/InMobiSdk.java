// Stand-in for the InMobi SDK (com.inmobi.sdk.InMobiSdk): keeps the account id it is started with and the consent object
// (the update under the name the adapters call); ads load only after init with an account id.
package com.inmobi.sdk;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public final class InMobiSdk {
    private static volatile String accountId;
    private static volatile JSONObject consent;

    public static void init(Context context, String id, JSONObject consentObject) {
        if (!TextUtils.isEmpty(id)) {
            accountId = id;
        }
        consent = consentObject;
    }

    public static void updateGDPRFirebsent(JSONObject consentObject) {
        consent = consentObject;
    }

    public static boolean isSDKInitialized() {
        return accountId != null;
    }

    public static JSONObject getConsent() {
        return consent;
    }
}
