/*
 * Feeds MultiFormatInterstitial SDK events back into the static ad's load result and its display,
 * click and dismiss notifications.
 */
package org.galvalor.stark.smaato.adapter;

import com.smaato.soma.interstitial.InterstitialAdListener;

import org.galvalor.stark.core.ErrorCode;

/**
 * Routes callbacks: onAdReady succeeds, onFailedToLoadAd fails, onAdShown reports display,
 * onAdClicked reports a click and onAdClosed reports dismissal.
 */
class SmaatoInterstitialListener implements InterstitialAdListener {
    final SmaatoInterstitial.SmaatoStaticInterstitialAd staticAd;

    SmaatoInterstitialListener(SmaatoInterstitial.SmaatoStaticInterstitialAd staticAd) {
        this.staticAd = staticAd;
    }

    @Override
    public void onAdReady() {
        // Passes the static ad's own interstitial field, which onStarkAdLoad set before starting
        // the load.
        this.staticAd.succeed(this.staticAd.interstitial);
    }

    @Override
    public void onFailedToLoadAd() {
        // Every load failure is reported as NETWORK_NO_FILL, because this callback receives no
        // cause to map.
        this.staticAd.fail(ErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void onAdShown() {
        this.staticAd.notifyAdDisplayed();
    }

    @Override
    public void onAdClicked() {
        this.staticAd.notifyAdClicked();
    }

    @Override
    public void onAdClosed() {
        this.staticAd.notifyAdDismissed();
    }
}
