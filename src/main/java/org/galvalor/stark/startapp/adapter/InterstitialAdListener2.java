/*
 * Relays interstitial load results to a StartAppIntersititialAd. On success the wrapper passes
 * itself to succeed, because the loaded StartAppAd stays in its startAppAd field. On failure it
 * reports NETWORK_NO_FILL, and the Ad argument goes unused.
 */
package org.galvalor.stark.startapp.adapter;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.galvalor.stark.core.ErrorCode;

class InterstitialAdListener2 implements AdEventListener {

    final StartAppInterstitial.StartAppIntersititialAd interstitialAd;

    InterstitialAdListener2(StartAppInterstitial.StartAppIntersititialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        interstitialAd.succeed(interstitialAd);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        interstitialAd.fail(ErrorCode.NETWORK_NO_FILL);
    }
}
