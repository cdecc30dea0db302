// Stand-in for Google Play Billing (com.android.billingclient.api.SkuDetails), under the shortened
// member names the app calls: a() is the formatted price, b() the product id.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    /** The formatted price. */
    public String a() {
        return json.optString("price");
    }

    /** The product id. */
    public String b() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
