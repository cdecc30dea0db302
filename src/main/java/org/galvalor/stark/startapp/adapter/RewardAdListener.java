/*
 * Turns rewarded-video load callbacks into StartAppStaticRewardAd results. On success the
 * wrapper's startAppAd is handed to succeed, and on failure NETWORK_NO_FILL is reported. The Ad
 * argument is not read.
 */
package org.galvalor.stark.startapp.adapter;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.galvalor.stark.core.ErrorCode;

class RewardAdListener implements AdEventListener {

    final StartAppRewardAd.StartAppStaticRewardAd rewardAd;

    RewardAdListener(StartAppRewardAd.StartAppStaticRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        rewardAd.succeed(rewardAd.startAppAd);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        rewardAd.fail(ErrorCode.NETWORK_NO_FILL);
    }
}
