/*
 * Forwards a loaded native ad from the ad loader to the owning fragment's banner view; the plain
 * load and click callbacks do nothing.
 */
package com.fennomex.camera.lite.home.fragment;

import com.fennomex.camera.lite.ad.event.AdEventListener2;

import org.galvalor.stark.openapi.NativeAd2;

class HomeAdListener implements AdEventListener2 {
    final HomeBannerFragment fragment;

    HomeAdListener(HomeBannerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAdLoadedWithData(NativeAd2 nativeAd) {
        fragment.bannerView.showNativeAd(nativeAd);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onClick() {
    }
}
