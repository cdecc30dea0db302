/*
 * Handles events of a shown reward video and updates the manager reached through its load
 * callback. Closing reports onAdClosed, then onRewardReady if the reward was already marked, then
 * releases the ad.
 */
package com.fennomex.camera.lite.ad;

class RewardVideoInteractionCallback implements org.galvalor.stark.openapi.AdEventListener2 {
    final RewardVideoLoadCallback loadCallback;

    RewardVideoInteractionCallback(RewardVideoLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoaded(org.galvalor.stark.openapi.AdMeta adMeta) {
        // This event marks the reward; if the ad was already closed, onRewardReady follows at
        // once.
        loadCallback.manager.rewardVerified = true;
        loadCallback.manager.notifyIfReady();
    }

    @Override
    public void onAdClosed() {
        if (loadCallback.manager.listener != null) {
            loadCallback.manager.listener.onAdClosed();
        }
        loadCallback.manager.adClosed = true;
        loadCallback.manager.notifyIfReady();
        // The release comes after the flags and notifications, so the listener hears about the
        // close before the ad is destroyed.
        loadCallback.manager.releaseAd();
    }

    @Override
    public void onAdImpressed() {
        if (loadCallback.manager.listener != null) {
            loadCallback.manager.listener.onAdImpression();
        }
    }

}
