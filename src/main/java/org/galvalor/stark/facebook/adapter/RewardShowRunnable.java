/*
 * Runnable that starts playback of the wrapper's rewarded video, but only when the SDK ad exists
 * and is loaded.
 */
package org.galvalor.stark.facebook.adapter;

class RewardShowRunnable implements Runnable {

    RewardShowRunnable(FacebookReward.FacebookStaticRewardedVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if (ad.rewardedVideoAd != null && ad.rewardedVideoAd.isAdLoaded()) {
            // The holder is set before show, so the listener's completion, close, click and
            // impression callbacks reach this wrapper.
            FacebookRewardHolder.currentRewardAd = ad;
            ad.rewardedVideoAd.show();
        }
    }

    final FacebookReward.FacebookStaticRewardedVideoAd ad;

}
