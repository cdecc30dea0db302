package com.fennomex.camera.lite.credit;

/**
 * The outcome of one rewarded video shown for coins.
 */
public interface RewardAdCallback {

    void onRewardEarned();

    void onRewardVideoFailed();

    void onAdClosed();
}
