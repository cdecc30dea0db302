/*
 * Receives native ad loads for a CarouselAdManager and drives its cycle: a loaded ad is stored in
 * the manager's list when that list exists, wired to an ImpressionListener, shown, and the next
 * load is scheduled before the manager's own listener hears of it.
 */
package com.fennomex.camera.lite.ad;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdListListener;

class AdRequestListener implements NativeAdListListener {

    final CarouselAdManager outer;

    AdRequestListener(CarouselAdManager outer) {
        this.outer = outer;
    }

    @Override
    public void onAdLoaded(NativeAd2 ad) {
        if (outer.adList != null) {
            outer.adList.add(ad);
        }
        // impression listener
        ImpressionListener i = new ImpressionListener(this);
        ad.setEventListener(i);
        // show
        outer.showNativeAd(ad);
        outer.scheduleNextLoad();
        if (outer.adLoadedListener != null) outer.adLoadedListener.onAdLoaded();
    }


    @Override
    public void onAdFailed(ErrorCode error) {

    }
}
