/*
 * Shows a loaded interstitial on whatever thread runs it, posted to the main looper by show().
 */
package org.galvalor.stark.applovin.adapter;

class InterstitialShowTask implements Runnable {
    final AppLovinInterstitial.AppLovinStaticInterstitialAd ad;

    InterstitialShowTask(AppLovinInterstitial.AppLovinStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // A destroyed wrapper has a null dialog and a wrapper whose ad has not arrived has a null
        // ad; either case skips showing without a callback.
        if(ad.dialog != null && ad.ad != null) {
            // Listeners are attached just before rendering, so callbacks go to this wrapper's
            // listeners.
            ad.dialog.setAdClickListener(ad.clickListener);
            ad.dialog.setAdDisplayListener(ad.displayListener);
            ad.dialog.showAndRender(ad.ad);
        }
    }
}
