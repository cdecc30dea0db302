/*
 * Shows a reward ad's rewarded video once the video exists and has loaded.
 */
package org.galvalor.stark.admob.adapter;

class AdmobRewardShowTask implements Runnable {
    final AdmobRewardAd.AdmobStaticRewardAd rewardAd;

    AdmobRewardShowTask(AdmobRewardAd.AdmobStaticRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void run() {
        if (rewardAd.rewardedVideoAd != null) {
            if (rewardAd.rewardedVideoAd.isLoaded()) {
                // Set before show so that the open, reward and close callbacks find this ad.
                AdmobRewardHolder.currentRewardAd = rewardAd;
                rewardAd.rewardedVideoAd.show();
            }
        }
    }
}
