/*
 * Adapts IronSource demand-only rewarded video to the framework's custom-network contract. loadAd
 * builds an IronSourceStaticRewardAd, whose onStarkAdLoad runs a RewardLoadTask in the background;
 * that task registers a RewardedVideoListener and may succeed at once. Callbacks fired while the
 * ad is displayed reach it through IronSourceSdkState.currentRewardAd, which show sets and
 * onStarkAdDestroy clears, while load results go to the task's own ad.
 */
package org.galvalor.stark.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.ironsource.mediationsdk.IronSource;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.ad.AdEventListener2;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.util.ActivityLifecycleCallbacks;
import org.galvalor.stark.util.MetaDataUtils;

public class IronSourceRewardAd extends BaseCustomNetWork<RewardedAdParameter, AdEventListener2> {


    /**
     * Holds the latest ad from loadAd. RewardLifecycleListener reads it, so replacing it sends
     * pause and resume to the new ad.
     */
    IronSourceStaticRewardAd rewardAd;
    /**
     * Created together with the adapter and handed out by getLifecycleListener. Once destroy nulls
     * it, getLifecycleListener returns null.
     */
    ActivityLifecycleCallbacks lifecycleListener = new RewardLifecycleListener(this);

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public boolean isSupport() {
        // Returns true only when the IronSource class loads; any Throwable from the lookup gives
        // false.
        try {
            Class<?> cls = Class.forName("com.ironsource.mediationsdk.IronSource");
            return cls != null;
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void initActivity(Activity activity) {

    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        lifecycleListener = null;
    }

    @Override
    public ActivityLifecycleCallbacks getLifecycleListener() {
        return lifecycleListener;
    }

    @Override
    public String getSourceParseTag() {
        return "isr";
    }

    @Override
    public String getSourceTag() {
        return "isr";
    }

    @Override
    public void loadAd(Context context, RewardedAdParameter adParameter, AdEventListener2 listener) {
        rewardAd = new IronSourceStaticRewardAd(context, adParameter, listener);
        rewardAd.load();
    }

    static class IronSourceStaticRewardAd extends BaseAd2<IronSourceStaticRewardAd> {

        /**
         * Stays "0" until the load task sets it from mPlacementId. Availability checks and show
         * both use it.
         */
        String instanceId = "0";
        /**
         * shown stops availability events from settling a load after the ad has been shown. loaded
         * stops a late show failure from failing a load that already succeeded. The load task
         * resets both at the start of each load.
         */
        boolean shown;
        boolean loaded;

        public IronSourceStaticRewardAd(final Context context, RewardedAdParameter adParameter, AdEventListener2 listener) {
            super(context, adParameter, listener);
        }

        // Initializes the SDK once, using the app key from the manifest meta-data.
        final void initSdk() {
            Activity activity = ActivityLifecycleRegistry.getInstance(mContext).getCurrentActivity();
            // Uses its own flag, separate from the interstitial one, and initializes only the
            // rewarded-video unit.
            if (activity != null && !IronSourceSdkState.rewardInitialized) {
                String applicationKey = null;
                try {
                    applicationKey = MetaDataUtils.getMetaData(activity.getApplicationContext(), "com.ironsource.sdk.appKey");
                } catch (Exception e) {
                }

                // A missing or unreadable key skips initialization and leaves the flag false, so
                // the next load tries again.
                if (!TextUtils.isEmpty(applicationKey)) {
                    IronSourceSdkState.rewardInitialized = true;
                    IronSource.initISDemandOnly(activity, applicationKey, IronSource.AD_UNIT.REWARDED_VIDEO);
                }
            }
        }

        @Override
        public boolean isAdLoaded() {
            return IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId);
        }

        @Override
        public void onStarkAdDestroy() {
            // Clears the shared reference only when it points to this ad.
            if (IronSourceSdkState.currentRewardAd == this) {
                IronSourceSdkState.currentRewardAd = null;
            }
        }

        @Override
        public Boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            Task.call(new RewardLoadTask(this), Task.BACKGROUND_EXECUTOR);
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_REWARD;
        }


        @Override
        public void show() {
            // Exceptions from the SDK calls are swallowed here. If one is thrown before the show
            // call returns, shown stays false.
            try {
                 if (IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)){
                     // Set before showing so that callbacks fired during the show reach this ad.
                     // It stays set until onStarkAdDestroy clears it or another show replaces it.
                     IronSourceSdkState.currentRewardAd = this;
                     IronSource.showISDemandOnlyRewardedVideo(instanceId);
                     this.shown = true;
                 }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseAd2<IronSourceStaticRewardAd> onStarkAdSucceed(IronSourceStaticRewardAd isRewardedAd) {
            return this;
        }

        @Override
        public void setContentAd(IronSourceStaticRewardAd isRewardedAd) {
        }

    }

}
