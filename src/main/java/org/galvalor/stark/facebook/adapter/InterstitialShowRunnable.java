/*
 * Shows the wrapper's interstitialAd when run, and only if it exists and the SDK reports it as
 * loaded.
 */
package org.galvalor.stark.facebook.adapter;

/**
 * 纯Runnable
 */
class InterstitialShowRunnable implements Runnable {

    InterstitialShowRunnable(FacebookInterstitial.FacebookStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // A null or unloaded ad means the run does nothing.
        if (ad.interstitialAd != null && ad.interstitialAd.isAdLoaded())
            ad.interstitialAd.show();

    }

    final FacebookInterstitial.FacebookStaticInterstitialAd ad;
}
