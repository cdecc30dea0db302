/*
 * Loads and shows one rewarded video at a time through a process-wide instance holding the
 * application context. loadAd builds a StarkAd, and RewardVideoLoadCallback shows it as soon as it
 * loads. RewardVideoInteractionCallback sets the adClosed and rewardVerified flags, and
 * onRewardReady fires only once both are set. resetFlags at the start of each load and releaseAd
 * on close keep one ad's state out of the next.
 */
package com.fennomex.camera.lite.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.interlaken.common.net.NetworkUtils;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.StarkAd;
import org.galvalor.stark.openapi.StarkSdk;
import org.galvalor.stark.openapi.VideoConfig;

public class RewardVideoAdManager {

    /**
     * The constructor stores the application context, so the static field holds no Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static RewardVideoAdManager instance;

    RewardVideoAdListener listener;
    StarkAd rewardAd;
    /**
     * Both must become true during one load before the reward is reported; the order they arrive
     * in does not matter.
     */
    boolean adClosed, rewardVerified;

    private Context appContext;

    private RewardVideoAdManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Listeners are set to null before destroyAd and the field is cleared, so the next load starts
     * with no ad held here.
     */
    final void releaseAd() {
        if (rewardAd != null) {
            rewardAd.loadAdWithListener((org.galvalor.stark.openapi.AdApi) null);
            rewardAd.setAdEventListener((org.galvalor.stark.openapi.AdEventListener2) null);
            rewardAd.destroyAd();
            rewardAd = null;
        }
    }

    private void resetFlags() {
        adClosed = rewardVerified = false;
    }

    final void notifyIfReady() {
        if (adClosed && rewardVerified) {
            if (listener != null) {
                listener.onRewardReady();
            }
        }
    }

    /**
     * Clearing the instance makes the next getInstance build a new manager.
     */
    public void destroy() {
        appContext = null;
        instance = null;
        listener = null;
        releaseAd();
        resetFlags();
    }

    public static RewardVideoAdManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager(context);
                }
            }
        }
        return instance;
    }

    public void setListener(RewardVideoAdListener adListener) {
        this.listener = adListener;
    }

    public void clearListener() {
        listener = null;
        releaseAd();
    }


    public void preloadAd(@NonNull String placementId) {
        if (TextUtils.isEmpty(placementId)) return;
        // Nothing is preloaded when the SDK already holds a cached reward ad for this id, and
        // RewardVideoInitCallback ignores the preload result.
        if (StarkSdk.hasRewardCache(placementId)) return;
        StarkSdk.preloadRewardAd(placementId, new RewardVideoInitCallback(this));
    }


    public void loadAd(@NonNull String placementKey, @NonNull String adUnitId) {
        resetFlags();
        boolean hasCache = StarkSdk.hasRewardCache(adUnitId);

        //没有缓存并且没有网络,直接回调错误并结束
        if (!NetworkUtils.isNetworkAvailable(appContext) && !hasCache) {
            if (listener != null) {
                listener.onAdLoadFailed(ErrorCode.NETWORK_NO_FILL);
            }
            return;
        }

        StarkAd.Builder builder = new StarkAd.Builder(appContext, placementKey, adUnitId);
        builder.setVideoConfig(new VideoConfig.Builder().build());
        StarkAd rewardVideoAd = builder.build();
        // The built ad is not stored here; rewardAd is set in RewardVideoLoadCallback once it
        // loads, which receives adUnitId as cacheKey and placementKey as placementId.
        rewardVideoAd.loadAdWithListener(new RewardVideoLoadCallback(this, adUnitId, placementKey));
        rewardVideoAd.load();
    }

    public interface RewardVideoAdListener {

        void onRewardReady();

        void onAdError(ErrorCode errorCode);

        void onAdLoadFailed(ErrorCode errorCode);

        void onAdClosed();

        void onAdImpression();

        void onAdLoaded();

    }

}
