/*
 * Runs on the main thread after show(). It attaches the event listener and displays readyAd only
 * when that ad exists and is loaded; otherwise it does nothing.
 */
package org.galvalor.stark.display.adapter;

class ShowAdRunnable implements Runnable {
    final DisplayInterstitial.DisplaynterstitialAd ad;

    ShowAdRunnable(DisplayInterstitial.DisplaynterstitialAd displaynterstitialAd) {
        this.ad = displaynterstitialAd;
    }

    @Override
    public void run() {
        if (ad.readyAd != null && ad.readyAd.isLoaded()) {
            ad.readyAd.setEventListener(ad.adEventListener);
            ad.readyAd.showAd(ad.mContext);
        }
    }
}
