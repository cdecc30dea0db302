package com.fennomex.camera.lite.credit;

import android.app.Activity;
import android.view.View;

import com.fennomex.camera.lite.ad.RewardVideoAdManager;

/**
 * "Watch a video for coins": loads and shows the placement's rewarded video; a finished video
 * grants the reward-video coins through RewardVideoAdListener.
 */
final class RewardAdClickListener implements View.OnClickListener {
    final Activity activity;
    final CreditPlacement placement;
    final String fromSource;
    final CreditManager2.AdCloseListener adCloseListener;

    RewardAdClickListener(Activity activity, CreditPlacement placement, String fromSource, CreditManager2.AdCloseListener adCloseListener) {
        this.activity = activity;
        this.placement = placement;
        this.fromSource = fromSource;
        this.adCloseListener = adCloseListener;
    }

    @Override
    public void onClick(View v) {
        final RewardAdCallback callback = new RewardVideoAdListener(this);
        final RewardVideoAdManager manager = RewardVideoAdManager.getInstance(activity);
        manager.setListener(new RewardVideoAdManager.RewardVideoAdListener() {
            @Override
            public void onRewardReady() {
                // fired once the video has both closed and granted its reward
                callback.onRewardEarned();
                callback.onAdClosed();
            }

            @Override
            public void onAdError(org.galvalor.stark.core.ErrorCode errorCode) {
                manager.clearListener();
                callback.onRewardVideoFailed();
            }

            @Override
            public void onAdLoadFailed(org.galvalor.stark.core.ErrorCode errorCode) {
                manager.clearListener();
                callback.onRewardVideoFailed();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        manager.loadAd(placement.getPlacementKey(), placement.getAdUnitId());
    }
}
