/*
 * Lists the three subscription products and picks the one to preselect. It uses the value from
 * MemberRemoteConfig if that is non-empty and one of the three; otherwise it uses
 * "subs_quarterly".
 */
package com.fennomex.camera.lite.credit.member;

import java.util.ArrayList;

public final class SubscriptionSkus {
    public static final SubscriptionSkus INSTANCE = new SubscriptionSkus();

    private SubscriptionSkus() {
    }

    public final ArrayList<String> getAllSkus() {
        // A new list is built on each call, so callers can change it without affecting later
        // calls.
        ArrayList skus = new ArrayList(3);
        skus.add("subs_monthly");
        skus.add("subs_quarterly");
        skus.add("subs_half_yearly");
        return skus;
    }

    public final String getSelectedSku() {
        String sku = MemberRemoteConfig.INSTANCE.getConfigValue();
        boolean isEnable;
        if (sku != null) {
            CharSequence sequence = sku;
            isEnable = !(sequence.length() == 0);
        } else {
            isEnable = false;
        }

        // Example: a remote value of "subs_weekly", or an empty string, falls back to
        // "subs_quarterly".
        return isEnable && getAllSkus().contains(sku) ? sku : getDefaultSku();
    }

    private final String getDefaultSku() {
        return "subs_quarterly";
    }
}
