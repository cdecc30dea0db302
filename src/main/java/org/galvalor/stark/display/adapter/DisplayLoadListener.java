/*
 * Bridges SDK initialization to ad loading: when SdkCore reports init complete, it calls
 * requestDisplayAd on the interstitial that registered it.
 */
package org.galvalor.stark.display.adapter;

import io.display.sdk.callback.SdkInitListener;

class DisplayLoadListener implements SdkInitListener {
    final DisplayInterstitial.DisplaynterstitialAd ad;

    DisplayLoadListener(DisplayInterstitial.DisplaynterstitialAd displaynterstitialAd) {
        ad = displaynterstitialAd;
    }

    @Override
    public void onInit() {
        ad.requestDisplayAd();
    }

    @Override
    public void onInitError(String s) {

    }
}
