/*
 * Video listener set on the rewarded StartAppAd. When playback completes, it notifies the reward
 * wrapper with a freshly constructed AdMeta.
 */
package org.galvalor.stark.startapp.adapter;

import com.startapp.android.publish.adsCommon.VideoListener;

import org.galvalor.stark.openapi.AdMeta;

class RewardVideoListener implements VideoListener {

    final StartAppRewardAd.StartAppStaticRewardAd rewardAd;

    RewardVideoListener(StartAppRewardAd.StartAppStaticRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onVideoCompleted() {
        rewardAd.notifyRewarded(new AdMeta());
    }
}
