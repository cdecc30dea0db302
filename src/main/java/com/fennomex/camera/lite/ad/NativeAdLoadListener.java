package com.fennomex.camera.lite.ad;

import org.galvalor.stark.core.b_2;

public final class NativeAdLoadListener implements org.galvalor.stark.openapi.s {
    final NativeAdPlacement owner;

    /**
     * The ad is cached before showAd runs, so the cache already holds it when it is shown. The
     * event listener is attached last.
     */
    @Override
    public void a(org.galvalor.stark.openapi.p nativeAd) {
        NativeAdPlacement.getCompanion();
        NativeAdPlacement.access$getCachedAds$p(owner).add(nativeAd);
        NativeAdPlacement.access$showAd(owner, nativeAd);
        nativeAd.a((org.galvalor.stark.openapi.v) new NativeAdEventListener2(this, nativeAd));
    }

    /**
     * Load errors change nothing: the cache is untouched and no callback is told.
     */
    @Override
    public void a(b_2 nativeErrorCode) {
        NativeAdPlacement.getCompanion();
    }
    NativeAdLoadListener(NativeAdPlacement owner) {
        this.owner = owner;
    }
}
