/*
 * Passes page loads to the interstitial's onPageLoaded only while the ad is not ready and no
 * reload is pending. When a reload is pending, its flag is cleared instead.
 */
package io.display.sdk.mraid2;

import io.display.sdk.mraid.MraidWebView;

class PageFinishedHandler implements MraidWebView.PageFinishedListener {

    final InterstitialAd2 adView;

    PageFinishedHandler(InterstitialAd2 adView) {
        this.adView = adView;
    }

    @Override
    public void onPageLoaded() {
        if (!adView.ready && !adView.reloadPending) {
            adView.onPageLoaded();
        }
        if (adView.reloadPending) {
            adView.reloadPending = false;
        }
    }
}
