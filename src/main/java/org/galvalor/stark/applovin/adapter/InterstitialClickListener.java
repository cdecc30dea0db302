/*
 * Forwards AppLovin click callbacks for an interstitial to the wrapper's click notification.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class InterstitialClickListener implements AppLovinAdClickListener {
    final AppLovinInterstitial.AppLovinStaticInterstitialAd ad;

    InterstitialClickListener(AppLovinInterstitial.AppLovinStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        // The SDK's parameter shadows the field, so `this.ad` is needed to reach the wrapper.
        this.ad.notifyAdClicked();
    }
}
