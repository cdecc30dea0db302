/*
 * Load listener for a NativeAdPlacement. Each loaded ad is appended to the placement's cache,
 * passed to showAd, and then given a NativeAdEventListener2 for impressions and clicks. Failures
 * are ignored.
 */
package com.fennomex.camera.lite.ad;

import org.galvalor.stark.core.ErrorCode;

public final class NativeAdLoadListener implements org.galvalor.stark.openapi.NativeAdListListener {
    final NativeAdPlacement owner;

    @Override
    public void onAdLoaded(org.galvalor.stark.openapi.NativeAd2 nativeAd) {
        NativeAdPlacement.getCompanion();
        NativeAdPlacement.access$getCachedAds$p(owner).add(nativeAd);
        NativeAdPlacement.access$showAd(owner, nativeAd);
        // Attached after showAd has queued the display work on the UI thread.
        nativeAd.setEventListener((org.galvalor.stark.openapi.AdEventListener3) new NativeAdEventListener2(this, nativeAd));
    }

    @Override
    public void onAdFailed(ErrorCode nativeErrorCode) {
        NativeAdPlacement.getCompanion();
    }
    NativeAdLoadListener(NativeAdPlacement owner) {
        this.owner = owner;
    }
}
