/*
 * Forwards AppLovin display callbacks for an interstitial: shown becomes displayed, hidden becomes
 * dismissed.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class InterstitialDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinInterstitial.AppLovinStaticInterstitialAd ad;

    InterstitialDisplayListener(AppLovinInterstitial.AppLovinStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        // `this.ad` is the wrapper; the bare `ad` parameter is the SDK's ad.
        this.ad.notifyAdDisplayed();
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        this.ad.notifyAdDismissed();
    }
}
