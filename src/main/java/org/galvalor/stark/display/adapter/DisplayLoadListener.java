package org.galvalor.stark.display.adapter;

import io.display.sdk.callback.d_2;

class DisplayLoadListener implements d_2 {
    final DisplayInterstitial.DisplaynterstitialAd ad;

    DisplayLoadListener(DisplayInterstitial.DisplaynterstitialAd displaynterstitialAd) {
        ad = displaynterstitialAd;
    }

    /**
     * Start callback: once the SDK is ready, request the placement's ad.
     */
    @Override
    public void a() {
        ad.requestDisplayAd();
    }

    @Override
    public void a(String s) {

    }
}
