/*
 * Shows a loaded AppLovin reward ad. It first stores the ad in ActiveRewardHolder so the display,
 * click and video callbacks can reach it, then calls show with the ad's four listeners.
 */
package org.galvalor.stark.applovin.adapter;

class RewardShowTask implements Runnable {
    final AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd;

    RewardShowTask(AppLovinRewardAd.AppLovinStaticRewardAd ad) {
        this.staticRewardAd = ad;
    }

    @Override
    public void run() {
        // The task returns without any notification when the ad or context is missing or the ad
        // isn't ready, so the caller gets no failure signal.
        if (null == staticRewardAd.incentivizedAd || null == staticRewardAd.mContext
                || !staticRewardAd.incentivizedAd.isAdReadyToDisplay()) {
            return;
        }

        try {
            // Storing the reference, it will be consumed inside the callback
            ActiveRewardHolder.currentListener = staticRewardAd;

            staticRewardAd.incentivizedAd.show(
                    staticRewardAd.mContext,
                    staticRewardAd.rewardListener,
                    staticRewardAd.videoListener,
                    staticRewardAd.displayListener,
                    staticRewardAd.clickListener);

        } catch (Exception exception) {
            // The holder is cleared only if it still points at this ad, so a different ad stored
            // there in the meantime is left in place.
            if (ActiveRewardHolder.currentListener == staticRewardAd) {
                ActiveRewardHolder.currentListener = null;
            }
        }

    }
}
