/*
 * Shows the static ad's AdMob interstitial when run, and does nothing if the interstitial was
 * never created or has not finished loading.
 */
package org.galvalor.stark.admob.adapter;

class AdmobInterstitialShowTask implements Runnable {
    final AdmobInterstitial.AdmobStaticInterstitialAd interstitialAd;

    AdmobInterstitialShowTask(AdmobInterstitial.AdmobStaticInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        if (interstitialAd.interstitialAd != null) {
            if (interstitialAd.interstitialAd.isLoaded()) {
                interstitialAd.interstitialAd.show();
            }
        }
    }
}
