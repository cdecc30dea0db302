/*
 * Posted to the main thread by show. If the SDK holds a cached interstitial for the ad's
 * placement, the task marks the ad as current and shows it; otherwise it does nothing.
 */
package org.galvalor.stark.chartboost.adapter;

import com.chartboost.sdk.Chartboost;

class ShowInterstitialTask implements Runnable {

    final ChartBoostInterstitial.ChartBoostStaticInterstitialAd ad;

    ShowInterstitialTask(ChartBoostInterstitial.ChartBoostStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (Chartboost.hasInterstitial(ad.getPlacementID())) {
            // Set before showing so that the display callback finds this ad in the holder.
            InterstitialHolder.currentAd = ad;
            Chartboost.showInterstitial(InterstitialHolder.currentAd.getPlacementID());
        }
    }
}
