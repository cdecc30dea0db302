// Stand-in for the company's in-app billing wrapper (com.bb.inapp.billing.core.BillingManager) over
// Google Play Billing: it lists the subscription plans, reports purchases the store holds (none,
// unless a test recorded one) and answers every purchase attempt unpaid (BILLING_UNAVAILABLE).
package com.bb.inapp.billing.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.s;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BillingManager {
    static Context appContext;

    public interface SubscribeListener {
        void onSubscribed(int resultCode, boolean isEnable);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SubscribeListener subscribeListener;
    private boolean released;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public BillingManager(Context context) {
        if (appContext == null) {
            init(context);
        }
    }

    public void setSubscribeListener(SubscribeListener listener) {
        this.subscribeListener = listener;
    }

    /** Details of the requested plans the store offers; answered on the main thread. */
    public void querySkuDetails(List<String> skus, final s listener) {
        final List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : skus) {
                String price = BillingStore.CATALOG.get(sku);
                if (price != null) {
                    JSONObject json = new JSONObject();
                    json.put("productId", sku);
                    json.put("type", "subs");
                    json.put("price", price);
                    details.add(new SkuDetails(json.toString()));
                }
            }
        } catch (Exception ignored) {
        }
        handler.post(() -> {
            if (!released && listener != null) {
                listener.a(details.isEmpty() ? BillingStore.ITEM_UNAVAILABLE : BillingStore.OK, details);
            }
        });
    }

    /** Reports whether a subscription is owned. */
    public void queryPurchases() {
        final boolean subscribed = !BillingStore.ownedSkus().isEmpty();
        handler.post(() -> {
            if (!released && subscribeListener != null) {
                subscribeListener.onSubscribed(BillingStore.OK, subscribed);
            }
        });
    }

    /** Payment can't be made here: the attempt ends unpaid. */
    public void launchPurchase(Activity activity, String sku) {
        handler.post(() -> {
            if (!released && subscribeListener != null) {
                subscribeListener.onSubscribed(BillingStore.BILLING_UNAVAILABLE, false);
            }
        });
    }

    public void release() {
        released = true;
        subscribeListener = null;
    }
}
