/*
 * Reports AppLovin clicks on a reward ad to whichever ad ActiveRewardHolder currently holds, not
 * to its own staticRewardAd field. A click is lost if the holder is null.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class RewardClickListener implements AppLovinAdClickListener {
    final AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd;

    RewardClickListener(AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd) {
        this.staticRewardAd = staticRewardAd;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        if (null != ActiveRewardHolder.currentListener) {
            ActiveRewardHolder.currentListener.notifyAdClicked();
        }
    }
}
