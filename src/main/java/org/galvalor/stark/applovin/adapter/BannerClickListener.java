/*
 * Passes AppLovin banner clicks on to the loader's static ad. A click that arrives before that ad
 * exists is dropped, because the null check skips the call.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class BannerClickListener implements AppLovinAdClickListener {
    final AppLovinLiteBanner.AppLovinBannerAdLoader adLoader;

    BannerClickListener(AppLovinLiteBanner.AppLovinBannerAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        if (null != adLoader.staticAd) {
            adLoader.staticAd.notifyAdClicked();
        }
    }
}
