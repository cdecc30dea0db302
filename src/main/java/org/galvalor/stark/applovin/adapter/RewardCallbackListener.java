/*
 * Receives AppLovin reward-validation outcomes for a static reward ad. Every callback here is
 * empty: quota, decline, verified, rejected and validation-failure results change nothing. The
 * reward is granted from RewardVideoListener when playback ends.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

class RewardCallbackListener implements AppLovinAdRewardListener {
    /**
     * Set by the constructor but read by none of the callbacks below.
     */
    final AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd;


    RewardCallbackListener(AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd) {
        this.staticRewardAd = staticRewardAd;
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map<String, String> response) {
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd ad) {

    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {

    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {

    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int i) {

    }

}
