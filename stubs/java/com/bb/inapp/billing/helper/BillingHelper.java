// Stand-in for the company's in-app billing wrapper (com.bb.inapp.billing.helper.BillingHelper):
// the products the user owns, as the billing service reports them (none, unless a test recorded
// a purchase).
package com.bb.inapp.billing.helper;

import android.content.Context;

import com.bb.inapp.billing.core.BillingStore;

import java.util.List;

public class BillingHelper {

    public static List<String> query(Context context) {
        return BillingStore.ownedSkus();
    }
}
