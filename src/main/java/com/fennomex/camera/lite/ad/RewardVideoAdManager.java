package com.fennomex.camera.lite.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.interlaken.common.net.b_2;
import org.galvalor.stark.openapi.V;

/**
 * Process-wide singleton that keeps only the application context. destroy() clears the instance,
 * so the next getInstance builds a new one.
 */
public class RewardVideoAdManager {

    @SuppressLint("StaticFieldLeak")
    private static RewardVideoAdManager instance;

    RewardVideoAdListener listener;
    org.galvalor.stark.openapi.I rewardAd;
    boolean adClosed, rewardVerified;

    private Context appContext;

    private RewardVideoAdManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Both callbacks are cleared before c() and the field is nulled, so a second call does
     * nothing.
     */
    final void releaseAd() {
        if (rewardAd != null) {
            rewardAd.a((org.galvalor.stark.openapi.D) null);
            rewardAd.a((org.galvalor.stark.openapi.J) null);
            rewardAd.c();
            rewardAd = null;
        }
    }

    private void resetFlags() {
        adClosed = rewardVerified = false;
    }

    /**
     * Needs both the close and the reward. loadAd clears the two flags first, so one ad's events
     * cannot mix with the next one's.
     */
    final void notifyIfReady() {
        if (adClosed && rewardVerified) {
            if (listener != null) {
                listener.onRewardReady();
            }
        }
    }

    public void destroy() {
        appContext = null;
        instance = null;
        listener = null;
        releaseAd();
        resetFlags();
    }

    /**
     * Created once under the class lock. Contexts passed on later calls are ignored.
     */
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


    /**
     * Skipped for an empty id or when V.j already reports true for it.
     */
    public void preloadAd(@NonNull String placementId) {
        if (TextUtils.isEmpty(placementId)) return;
        if (V.j(placementId)) return;
        V.a(placementId, new RewardVideoInitCallback(this));
    }


    /**
     * Without network and without a cached ad the call fails with NETWORK_NO_FILL and stops.
     */
    public void loadAd(@NonNull String placementKey, @NonNull String adUnitId) {
        resetFlags();
        boolean hasCache = V.j(adUnitId);

        //没有缓存并且没有网络,直接回调错误并结束
        if (!b_2.a(appContext) && !hasCache) {
            if (listener != null) {
                listener.onAdLoadFailed(org.galvalor.stark.core.b_2.NETWORK_NO_FILL);
            }
            return;
        }

        if (!hasCache && listener != null) {
            listener.onAdLoadFailed(org.galvalor.stark.core.b_2.VIDEO_PLAY_FAIL);
        }

        org.galvalor.stark.openapi.I.Builder builder = new org.galvalor.stark.openapi.I.Builder(appContext, placementKey, adUnitId);
        builder.a(new org.galvalor.stark.openapi.E.Builder().a());
        org.galvalor.stark.openapi.I rewardVideoAd = builder.a();
        rewardVideoAd.a(new RewardVideoLoadCallback(this, adUnitId, placementKey));
        rewardVideoAd.a();
    }

    public interface RewardVideoAdListener {

        void onRewardReady();

        void onAdError(org.galvalor.stark.core.b_2 errorCode);

        void onAdLoadFailed(org.galvalor.stark.core.b_2 errorCode);

        void onAdClosed();

        void onAdImpression();

        void onAdLoaded();

    }

}
