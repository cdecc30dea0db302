/*
 * Receives AppLovin display and hide events for a banner loader. Both callbacks are empty, so
 * showing or hiding a banner sets off nothing further from this listener.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class BannerDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinLiteBanner.AppLovinBannerAdLoader adLoader;

    BannerDisplayListener(AppLovinLiteBanner.AppLovinBannerAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {

    }
}
