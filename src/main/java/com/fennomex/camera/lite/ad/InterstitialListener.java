package com.fennomex.camera.lite.ad;

import com.fennomex.camera.lite.ad.config.AdRecordStore;

class InterstitialListener implements org.galvalor.stark.openapi.o {
    final org.galvalor.stark.openapi.k_2 ad;
    final InterstitialLoadListener outer;

    /**
     * The count and day-limit keys are both prefixed with the position from the load listener.
     */
    @Override
    public void onAdImpressed() {
        AdRecordStore.recordShowCountAndTime(outer.outer.context, outer.position + AdRecordStore.countKey, outer.position + AdRecordStore.dayLimitTimeKey);
    }

    @Override
    public void onAdClosed() {
        // The position event is posted before the ad's listeners are cleared. The ad is not used
        // here after c().
        org.greenrobot.eventbus.e_2.a().b(new AdPositionEvent(outer.position));
        ad.a((org.galvalor.stark.openapi.m) null);
        ad.a((org.galvalor.stark.openapi.o) null);
        ad.c();
    }

    @Override
    public void a(org.galvalor.stark.openapi.G adInfo) {
    }

    @Override
    public void onAdClicked() {
    }
    InterstitialListener(InterstitialLoadListener outer, org.galvalor.stark.openapi.k_2 ad) {
        this.outer = outer;
        this.ad = ad;
    }
}
