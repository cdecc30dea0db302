/*
 * Opens a store material: when credit rules block it, a reward video is offered instead; otherwise
 * the material type id is mapped to an action code and passed to the configured store listener.
 */
package com.fennomex.camera.lite.store.download2;

import android.app.Activity;
import android.content.Context;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.StoreConfig;
import com.fennomex.camera.lite.store.material.StoreMaterial;

public class StoreItemOpener {
    public static void openStoreItem(Context context, StoreMaterial storeBean, String source) {
        // The ad path needs all four: not VIP, member credit on, a price above zero and a balance
        // below that price; for example price 5 with balance 3 shows the ad.
        if (!storeBean.isVip() && CreditManager2.isMemberCredit() && storeBean.getPrice() > 0 && CreditManager2.getCreditAmount() < storeBean.getPrice()) {
            // The cast means this branch needs an Activity as the context.
            CreditManager2.showRewardVideoAdByCode((Activity) context, storeBean.getMaterialTypeId(), "home_page");
        } else {
            int type;
            // Type ids map to action codes, for example 1100000 to 6 and 2000000 to 9.
            switch (storeBean.getMaterialTypeId()) {
                case 800000:
                    type = 0;
                    break;
                case 900000:
                    type = 4;
                    break;
                case 1000000:
                    type = 11;
                    break;
                case 1100000:
                    type = 6;
                    break;
                case 2000000:
                    type = 9;
                    break;
                // Unknown type ids share code 0 with 800000.
                default:
                    type = 0;
            }
            StoreConfig.getListener().onItemAction(context, storeBean, type, source);
        }
    }
}
