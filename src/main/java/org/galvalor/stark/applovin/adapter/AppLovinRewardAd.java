/*
 * Wraps AppLovin's incentivized interstitial as a Stark rewarded ad. loadAd builds an
 * AppLovinStaticRewardAd on the application context and calls its inherited load(); onStarkAdLoad
 * then creates the incentivized ad for the placement zone, or the SDK default when no placement id
 * is set, and preloads it with RewardLoadListener. show() posts RewardShowTask to the main thread.
 * The network also exposes a RewardActivityWatcher as its activity lifecycle listener until
 * destroy() drops it.
 */
package org.galvalor.stark.applovin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.ad.AdEventListener2;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.util.ActivityLifecycleCallbacks;

public class AppLovinRewardAd extends BaseCustomNetWork<RewardedAdParameter, AdEventListener2> {
    private AppLovinStaticRewardAd rewardAd;
    /**
     * Built on the network itself; getLifecycleListener returns it until destroy() sets it to
     * null, after which it returns null.
     */
    ActivityLifecycleCallbacks lifecycleListener = new RewardActivityWatcher(this);

    @Override
    public void destroy() {
        if (null != rewardAd) {
            rewardAd.destroy();
        }
        lifecycleListener = null;

    }


    @Override
    public ActivityLifecycleCallbacks getLifecycleListener() {
        return lifecycleListener;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        AppLovinSdk.initializeSdk(context);
    }

    @Override
    public void initActivity(Activity activity) {
        super.initActivity(activity);
    }

    @Override
    public boolean isSupport() {
        try {
            // Support is decided by whether the incentivized interstitial class can be loaded; any
            // Throwable yields false.
            Class adClass = Class.forName("com.applovin.adview.AppLovinIncentivizedInterstitial");
            if (adClass != null){
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    @Override
    public void loadAd(Context context, RewardedAdParameter rewardedAdParameter, AdEventListener2 listener) {
        // The application context is used instead of the passed context.
        rewardAd = new AppLovinStaticRewardAd(StarkContextHolder.getAppContext(), rewardedAdParameter, listener);
        rewardAd.load();
    }

    @Override
    public String getSourceParseTag() {
        // Parse tag and source tag return the same identifier.
        return "alr";
    }

    @Override
    public String getSourceTag() {
        return "alr";
    }

    static class AppLovinStaticRewardAd extends BaseAd2<AppLovinStaticRewardAd> {
        AppLovinIncentivizedInterstitial incentivizedAd;
        /**
         * Bound to the main looper so show() can be called from any thread while display happens
         * on the UI thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Each listener is created once per ad object and passes this ad to its handler.
         */
        AppLovinAdRewardListener rewardListener = new RewardCallbackListener(this);
        AppLovinAdVideoPlaybackListener videoListener = new RewardVideoListener(this);
        AppLovinAdDisplayListener displayListener = new RewardDisplayListener(this);
        AppLovinAdClickListener clickListener = new RewardClickListener(this);
        Context mContext;

        public AppLovinStaticRewardAd(Context context, RewardedAdParameter rewardedAdParameter, AdEventListener2 listener) {
            super(context, rewardedAdParameter, listener);
            mContext = context;
        }

        @Override
        public boolean isAdLoaded() {
            // Unlike the interstitial wrapper, this also asks the SDK whether the ad is ready, so
            // it stays false after creation until preloading completes.
            return (incentivizedAd != null && incentivizedAd.isAdReadyToDisplay());
        }

        @Override
        public void onStarkAdDestroy() {
            if (null != incentivizedAd) {
                // Dismissing and nulling the ad makes isAdLoaded false and a second destroy a
                // no-op.
                incentivizedAd.dismiss();
                incentivizedAd = null;
            }
            // The holder is static, so it is cleared only when it points to this ad.
            if (ActiveRewardHolder.currentListener == this) {
                ActiveRewardHolder.currentListener = null;
            }
        }

        @Override
        public Boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void onStarkAdLoad() {
            // The consent flag is set before the ad object is created and preloaded.
            AppLovinPrivacySettings.setHasUserFirebsent(PersonalizedAdConsent.isPersonalized(), mContext);
            // An empty or null placement id falls back to the SDK's default incentivized ad, which
            // takes no zone.
            if (!TextUtils.isEmpty(mPlacementId)) {
                incentivizedAd = AppLovinIncentivizedInterstitial.create(mPlacementId, AppLovinSdk.getInstance(mContext));
            } else {
                incentivizedAd = AppLovinIncentivizedInterstitial.create(mContext);
            }
            // Preload completion is reported asynchronously to RewardLoadListener.
            incentivizedAd.preload(new RewardLoadListener(this));
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_REWARD;
        }

        @Override
        public void setContentAd(AppLovinStaticRewardAd rewardAd) {
        }

        @Override
        public BaseAd2<AppLovinStaticRewardAd> onStarkAdSucceed(AppLovinStaticRewardAd rewardAd) {
            // Returns this wrapper whatever object is passed in.
            return AppLovinStaticRewardAd.this;
        }

        @Override
        public void show() {
            try {
                // Exceptions from posting are swallowed, so a failed post leaves the ad unshown
                // without notifying the listener.
                handler.post(new RewardShowTask(this));
            } catch (Exception ignored) {
            }
        }
    }
}
