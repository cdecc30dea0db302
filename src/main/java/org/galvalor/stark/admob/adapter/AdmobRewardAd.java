/*
 * Plugs AdMob rewarded video into the library's custom network base. init starts MobileAds, using
 * the manifest application id when one is set. loadAd creates a static reward ad that posts its
 * load and show tasks to the main thread. Because the SDK keeps one rewarded video instance per
 * app, the static ad records which ad loaded last, and only that ad destroys the instance; the
 * shared holder separately tracks the ad being shown. A lifecycle listener created in the
 * constructor forwards pause and resume to the current reward ad.
 */
package org.galvalor.stark.admob.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.galvalor.stark.util.ActivityLifecycleCallbacks;
import org.galvalor.stark.util.MetaDataUtils;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.ad.AdEventListener2;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.openapi.AdType;

public class AdmobRewardAd extends BaseCustomNetWork<RewardedAdParameter, AdEventListener2> {
    /**
     * Replaced on every loadAd, so lifecycle callbacks and destroy act only on the most recently
     * requested ad.
     */
    AdmobStaticRewardAd rewardAd;
    ActivityLifecycleCallbacks lifecycleListener = null;

    public AdmobRewardAd() {
        lifecycleListener = new AdmobRewardLifecycleListener(this);
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        // Cleared so that getLifecycleListener returns null after destroy.
        lifecycleListener = null;
    }

    @Override
    public ActivityLifecycleCallbacks getLifecycleListener() {
        return lifecycleListener;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Skipped when the rewarded video class cannot be loaded, so MobileAds is only touched
        // when the SDK is present.
        if (isSupport()) {
            try {
                // 查找 meta-data APPLICATION_ID
                String APPLICATION_ID = MetaDataUtils.getMetaData(context, "com.google.android.gms.ads.APPLICATION_ID");
                // An empty or missing id falls back to initializing without one.
                if (!TextUtils.isEmpty(APPLICATION_ID)) {
                    MobileAds.initialize(context, APPLICATION_ID);
                } else {
                    MobileAds.initialize(context);
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
        if (isSupport()) {
            // The returned instance is not kept; the load task fetches the shared instance again
            // when it runs.
            MobileAds.getRewardedVideoAdInstance(activity);
        }
    }

    @Override
    public boolean isSupport() {
        try {
            // Returns true only when the rewarded video class loads; any Throwable, such as a
            // missing class, gives false.
            Class<?> rewardedVideoAd = Class.forName("com.google.android.gms.ads.reward.RewardedVideoAd");
            return rewardedVideoAd != null;
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void loadAd(Context context, RewardedAdParameter requestParameter, AdEventListener2 listener) {
        // Built with the application context rather than the context passed in.
        rewardAd = new AdmobStaticRewardAd(StarkContextHolder.getAppContext(),
                requestParameter, listener);
        rewardAd.load();
    }

    @Override
    public String getSourceParseTag() {
        return "abr";
    }

    @Override
    public String getSourceTag() {
        return "abr";
    }

    static class AdmobStaticRewardAd extends BaseAd2<RewardedVideoAd> {
        /**
         * The SDK instance is one per app, and the ad that loaded on it last holds its listener.
         */
        static AdmobStaticRewardAd lastLoaded;
        /**
         * Load and show run on the main looper through this handler, whatever thread calls them.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());
        RewardedVideoAd rewardedVideoAd;

        public AdmobStaticRewardAd(Context context, RewardedAdParameter parameter, AdEventListener2 listener) {
            super(context, parameter, listener);
        }

        @Override
        public boolean isExpired() {
            // Reward ads here never report expiry, so readiness depends only on isAdLoaded.
            return false;
        }

        @Override
        public boolean isAdLoaded() {
            // Null until the posted load task has run on the main thread.
            return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
        }

        @Override
        public void onStarkAdDestroy() {
            // Clears the shared holder only when it points to this ad.
            if (AdmobRewardHolder.currentRewardAd == this) {
                AdmobRewardHolder.currentRewardAd = null;
            }
            // Only the ad that loaded on the shared SDK instance last destroys it, so an ad loaded
            // after this one keeps its video and listener.
            if (rewardedVideoAd != null && lastLoaded == this) {
                rewardedVideoAd.destroy(StarkContextHolder.getAppContext());
                lastLoaded = null;
            }
            // Cleared even when another ad owns the instance, so this ad then reports not loaded,
            // and pause, resume and show do nothing.
            rewardedVideoAd = null;
        }

        @Override
        public Boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            // Claims last-loaded ownership before the task is posted, so destroying an older ad no
            // longer tears down the shared instance.
            lastLoaded = this;
            try {
                mainHandler.post(new AdmobRewardLoadTask(this));
            } catch (Exception e) {
            }
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_REWARD;
        }

        @Override
        public void pause(Context context) {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.pause(context);
            }
        }

        @Override
        public void resume(Context context) {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.resume(context);
            }
        }

        @Override
        public void setContentAd(RewardedVideoAd rewardedVideoAd) {

        }

        @Override
        public void show() {
            try {
                mainHandler.post(new AdmobRewardShowTask(this));
            } catch (Exception e) {
            }
        }

        @Override
        public BaseAd2<RewardedVideoAd> onStarkAdSucceed(RewardedVideoAd ad) {
            // The load task has already stored the SDK object, so success only hands back this
            // wrapper.
            return this;
        }
    }
}
