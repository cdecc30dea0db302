/*
 * Loads a native ad from HouseAdInventory and turns clicks on registered views into store
 * openings. load resets the loaded flag, builds the inventory on first use, and starts a request.
 * On success the callback tags the ad with a tracking medium, logs the result, stores the ad and
 * tells the listener; on failure it logs the error and passes it to the listener. A click always
 * notifies the listener, but logs the click and opens the market only once an ad has loaded.
 */
package com.nortetro.nativead;

import android.content.Context;
import android.view.View;

import com.nortetro.AdError;
import com.nortetro.HouseAdInventory;
import com.nortetro.base.GenericAd;
import com.nortetro.entity.Ad;
import com.nortetro.helper.Util;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends GenericAd<NativeAdListener, NativeAd> {

    private Ad loadedAd;
    private List<View> interactionViews = new ArrayList<>();

    public NativeAd(Context context, String placement) {
        super(context, placement);
    }

    @Override
    protected void initHouseAdInventory() {
        houseAdInventory = HouseAdInventory.get(getContext()).placement(placement).listener(new HouseAdInventory.Listener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (ad != null) {
                    // The placement is prefixed with "nt_"; for example, placement "home" gives
                    // medium "nt_home".
                    ad.setUtmMedium(String.format("nt_%s", placement));
                }

                houseAdInventory.logNativeAdSuccess();
                // Set even when ad is null, so isLoaded can be true while getAd returns null.
                isLoaded = true;
                loadedAd = ad;
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }

            @Override
            public void onAdFailToLoad(AdError error) {
                houseAdInventory.logNativeAdError();
                if (listener != null) {
                    listener.onError(NativeAd.this, error);
                }
            }
        });
    }

    @Override
    public void load() {
        // Cleared first so the flag reflects only the latest request.
        isLoaded = false;
        // The inventory is created once and reused by later load calls.
        if (houseAdInventory == null) {
            initHouseAdInventory();
        }
        houseAdInventory.load();
    }


    //region Interaction management

    public void registerInteractionViews(View... views) {
        for (View v : views) {
            // Null entries are skipped, so callers can pass optional views directly.
            if (v == null) continue;

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears about every click, even before an ad has loaded.
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }

                    if (loadedAd == null) {
                        return;
                    }

                    houseAdInventory.logNativeAdClick();
                    Util.openMarket(getContext(), loadedAd);
                }
            });

            // Recorded so unregisterInteractionViews can clear these handlers later.
            interactionViews.add(v);
        }
    }

    /**
     * Removes the click handler from every view registered so far.
     */
    public void unregisterInteractionViews() {
        for (View v : interactionViews) {
            v.setOnClickListener(null);
        }
    }
    //endregion


    public Ad getAd() {
        return loadedAd;
    }
}
