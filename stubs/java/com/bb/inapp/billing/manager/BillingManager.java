// Stand-in for the company's in-app billing wrapper (com.bb.inapp.billing.manager.BillingManager):
// the connection a screen holds to the billing service while it shows.
package com.bb.inapp.billing.manager;

import android.content.Context;

import com.bb.inapp.billing.core.BillingStore;

import java.util.List;

public class BillingManager {
    private final Context context;
    private boolean connected;

    public BillingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void connect() {
        com.bb.inapp.billing.core.BillingManager.init(context);
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Products owned, read while connected. */
    public List<String> queryPurchases() {
        return BillingStore.ownedSkus();
    }

    public void disconnect() {
        connected = false;
    }
}
