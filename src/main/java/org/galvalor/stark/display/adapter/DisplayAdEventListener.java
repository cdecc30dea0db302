/*
 * Forwards display.io ad events for one interstitial to its notify callbacks: a close becomes a
 * dismissal, a click becomes a click, and a shown event becomes a displayed notification.
 * Failed-to-show and completed events are not forwarded.
 */
package org.galvalor.stark.display.adapter;

import io.display.sdk.ads.Ad;
import io.display.sdk.callback.AdEventListener;

class DisplayAdEventListener implements AdEventListener {
    /**
     * This is set once in the constructor, so every event this listener receives is reported to
     * this one interstitial.
     */
    final DisplayInterstitial.DisplaynterstitialAd ad;

    DisplayAdEventListener(DisplayInterstitial.DisplaynterstitialAd displaynterstitialAd) {
        ad = displaynterstitialAd;
    }

    @Override
    public void onAdFailedToShow(Ad adView) {

    }

    @Override
    public void onAdClose(Ad adView) {
        ad.notifyAdDismissed();
    }

    /**
     * notifyAdDisplayed fires once per request however often onAdShown is called; requestDisplayAd
     * resets the flag.
     */
    @Override
    public void onAdShown(Ad adView) {
        if (!ad.displayed2) {
            ad.notifyAdDisplayed();
            ad.displayed2 = true;
        }
    }

    @Override
    public void onAdCompleted(Ad adView) {

    }

    @Override
    public void onAdClick(Ad adView) {
        ad.notifyAdClicked();
    }
}
