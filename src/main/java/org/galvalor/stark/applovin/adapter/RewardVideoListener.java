/*
 * Grants the reward when AppLovin reports that video playback has ended, by notifying the ad held
 * in ActiveRewardHolder. The start of playback is ignored.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import org.galvalor.stark.openapi.AdMeta;

class RewardVideoListener implements AppLovinAdVideoPlaybackListener {
    final AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd;

    RewardVideoListener(AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd) {
        this.staticRewardAd = staticRewardAd;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        // percentViewed and fullyWatched are not checked, so any ended playback, even one only 10
        // percent viewed, calls notifyRewarded with a freshly built AdMeta.
        AdMeta adMeta = new AdMeta();
        if (ActiveRewardHolder.currentListener != null) {
            ActiveRewardHolder.currentListener.notifyRewarded(adMeta);
        }
    }
}
