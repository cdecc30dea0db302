// Stand-in for the company's in-app billing wrapper (com.bb.inapp.billing) over Google Play Billing,
// which can't be had here. It offers the subscription plans and answers unpaid: nothing is ever
// bought through it. Only a test may record a purchase, by code among the tests (the owned set).
package com.bb.inapp.billing.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingStore {
    /** Play Billing response codes. */
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;

    /** The plans the store offers: product id to price. */
    static final Map<String, String> CATALOG = new LinkedHashMap<>();
    static final Set<String> owned = Collections.synchronizedSet(new LinkedHashSet<String>());

    static {
        CATALOG.put("subs_monthly", "$2.99");
        CATALOG.put("subs_quarterly", "$6.99");
        CATALOG.put("subs_half_yearly", "$11.99");
    }

    private BillingStore() {
    }

    public static List<String> ownedSkus() {
        synchronized (owned) {
            return new ArrayList<>(owned);
        }
    }
}
