/*
 * Adapts Facebook rewarded video ads to the stark BaseCustomNetWork interface. init starts the
 * Audience Network SDK, and loadAd builds a FacebookStaticRewardedVideoAd and calls its load. In
 * onStarkAdLoad that wrapper creates a RewardedVideoAd, attaches a FacebookRewardedVideoListener
 * and loads it. show posts a RewardShowRunnable to the main thread, which records the wrapper in
 * FacebookRewardHolder before playing, so playback callbacks reach that shared holder.
 */
package org.galvalor.stark.facebook.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.ad.AdEventListener2;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.openapi.AdType;

public class FacebookReward extends BaseCustomNetWork<RewardedAdParameter, AdEventListener2> {

    /**
     * The wrapper from the latest loadAd call, which destroy releases.
     */
    private FacebookStaticRewardedVideoAd rewardAd;

    @Override
    public void loadAd(Context context, RewardedAdParameter rewardedAdParameter, AdEventListener2 eventListener2) {
        rewardAd = new FacebookStaticRewardedVideoAd(context, rewardedAdParameter, eventListener2);
        rewardAd.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Starts the Audience Network SDK with the given context before any ad is loaded through
        // this adapter.
        AudienceNetworkAds.initialize(context);
    }

    @Override
    public String getSourceParseTag() {
        return "anr";
    }

    @Override
    public boolean isSupport() {
        try {
            // A missing class makes forName throw, and the catch then yields false.
            if (Class.forName("com.facebook.ads.RewardedVideoAd") != null) {
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    @Override
    public String getSourceTag() {
        return "anr";
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    static class FacebookStaticRewardedVideoAd extends BaseAd2<RewardedVideoAd> {

        /**
         * Main-thread handler used by show, so the SDK's show call runs on the UI thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Package-visible so the listener can pass it to succeed and RewardShowRunnable can show
         * it.
         */
        RewardedVideoAd rewardedVideoAd;
        /**
         * Set to true by FacebookRewardedVideoListener when the SDK logs an impression.
         */
        boolean displayed;

        public FacebookStaticRewardedVideoAd(Context context, RewardedAdParameter rewardedAdParameter, AdEventListener2 adEventListener2) {
            super(context, rewardedAdParameter, adEventListener2);
        }

        @Override
        public void onStarkAdLoad() {
            // A repeated load destroys the previous SDK ad before replacing it.
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
            }
            // mContext and mPlacementId come from the BaseAd2 base class.
            rewardedVideoAd = new RewardedVideoAd(mContext, mPlacementId);
            rewardedVideoAd.setAdListener(new FacebookRewardedVideoListener(this));
            rewardedVideoAd.loadAd();
        }

        @Override
        public Boolean onStarkAdError(ErrorCode errorCode) {
            // Returns false for every error code.
            return false;
        }

        @Override
        public void destroy() {
            super.destroy();
        }

        @Override
        public void onStarkAdDestroy() {
            // Clears the shared holder only when it points to this ad, then releases the SDK ad.
            if (FacebookRewardHolder.currentRewardAd == this) {
                FacebookRewardHolder.currentRewardAd = null;
            }
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
                rewardedVideoAd = null;
            }
        }

        @Override
        public boolean isDisplayed() {
            // Reports the flag that the listener sets on impression.
            return displayed;
        }

        @Override
        public BaseAd2<RewardedVideoAd> onStarkAdSucceed(RewardedVideoAd rewardedVideoAd) {
            // Returns the wrapper itself; the SDK object stays in rewardedVideoAd.
            return this;
        }

        @Override
        public void setContentAd(RewardedVideoAd rewardedVideoAd) {
        }

        @Override
        public void show() {
            try {
                // The loaded check happens later, when the runnable runs on the main thread, and
                // an ad that is not loaded is then not shown.
                handler.post(new RewardShowRunnable(this));
            } catch (Exception e) {
            }
        }

        @Override
        public boolean isExpired() {
            // Once an SDK ad exists, expiry follows its isAdInvalidated; before that, the base
            // class decides.
            if (rewardedVideoAd != null) {
                return rewardedVideoAd.isAdInvalidated();
            } else {
                return super.isExpired();
            }
        }

        @Override
        public boolean isAdLoaded() {
            // False before onStarkAdLoad creates the ad and again after onStarkAdDestroy clears
            // it.
            return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_REWARD;
        }
    }
}
