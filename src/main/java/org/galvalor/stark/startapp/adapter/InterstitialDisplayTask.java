/*
 * Runnable that StartAppIntersititialAd.show posts to the main looper. It shows the ad only if
 * startAppAd exists and reports ready, and attaches a new DisplayListener so display, dismiss and
 * click events reach the wrapper.
 */
package org.galvalor.stark.startapp.adapter;

class InterstitialDisplayTask implements Runnable {

    final StartAppInterstitial.StartAppIntersititialAd interstitialAd;

    InterstitialDisplayTask(StartAppInterstitial.StartAppIntersititialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        if (interstitialAd.startAppAd != null && interstitialAd.startAppAd.isReady()) {
            interstitialAd.startAppAd.showAd(interstitialAd.new DisplayListener());
        }
    }
}
