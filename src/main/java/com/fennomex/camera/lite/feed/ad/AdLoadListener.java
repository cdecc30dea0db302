/*
 * Receives native ads as they load, adds each one to the owner's adList when that list exists and
 * to the list given at construction, then attaches an AdEventListener2 so that ad's clicks and
 * impressions reach the same owner.
 */
package com.fennomex.camera.lite.feed.ad;

import java.util.List;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdListListener;

class AdLoadListener implements NativeAdListListener {
    final RecyclerFlowAdManager owner;
    final List ads;

    AdLoadListener(RecyclerFlowAdManager owner, List ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public void onAdLoaded(NativeAd2 ad) {
        if (owner.adList != null) {
            owner.adList.add(ad);
        }
        ads.add(ad);
        ad.setEventListener(new AdEventListener2(this, ad));
    }

    @Override
    public void onAdFailed(ErrorCode errorCode) {

    }

}
