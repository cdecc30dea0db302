// Stand-in for Google Play Billing's SkuDetailsResponseListener, under the shortened name the app
// uses (s, with a(responseCode, skuDetailsList)).
package com.android.billingclient.api;

import java.util.List;

public interface s {

    void a(int responseCode, List<? extends SkuDetails> skuDetailsList);
}
