/*
 * Adapts StartApp rewarded video to the BaseAd2 flow. init stores the context and has a
 * RewardHandler on the main looper call initSdk. loadAd creates a StartAppStaticRewardAd, whose
 * onStarkAdLoad sets consent, creates a StartAppAd, attaches a RewardVideoListener and loads in
 * REWARDED_VIDEO mode with a RewardAdListener. show displays the ad with a DisplayListener that
 * forwards display, dismiss and click events. The reward notice comes from the video listener when
 * playback completes.
 */
package org.galvalor.stark.startapp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.ad.AdEventListener2;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.util.MetaDataUtils;

public class StartAppRewardAd extends BaseCustomNetWork<RewardedAdParameter, AdEventListener2> {
    /**
     * Main-looper handler, so the SDK starts on the UI thread.
     */
    private Handler handler = new RewardHandler(this, Looper.getMainLooper());

    private Context context;
    /**
     * Each loadAd overwrites this, so destroy reaches only the most recent ad.
     */
    private StartAppStaticRewardAd rewardAd;

    @Override
    public void loadAd(Context context, RewardedAdParameter rewardedAdParameter, AdEventListener2 adEventListener) {
        rewardAd = new StartAppStaticRewardAd(context, rewardedAdParameter, adEventListener);
        rewardAd.load();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Set before the message is sent, since initSdk reads it.
        this.context = context;
        // the SDK is initialised on the main thread
        handler.sendEmptyMessage(1);
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        // True only if the StartAppAd class can be loaded; any Throwable from the lookup returns
        // false.
        try {
            Class c = Class
                    .forName("com.startapp.android.publish.adsCommon.StartAppAd");
            if (c != null) {
                return true;
            }
        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public String getSourceTag() {
        return "sar";
    }

    @Override
    public String getSourceParseTag() {
        return "sar";
    }

    /**
     * Reads the app id from metadata and starts the SDK; any Throwable is swallowed silently.
     */
    final void initSdk() {
        try {
            String appId = MetaDataUtils.getMetaData(context, "startapp_api_appid").toString();
            StartAppSDK.init(context, appId, false);
        } catch (Throwable e) {
        }
    }

    static class StartAppStaticRewardAd extends BaseAd2<StartAppAd>{
        /**
         * Package-visible so RewardAdListener can pass it to succeed. It is null before
         * onStarkAdLoad and again after onStarkAdDestroy.
         */
        StartAppAd startAppAd;
        private Context context;
        public StartAppStaticRewardAd(Context context, RewardedAdParameter rewardedAdParameter, AdEventListener2 adEventListener) {
            super(context, rewardedAdParameter, adEventListener);
            this.context = context;

        }

        @Override
        public void show() {
            // Shows on the calling thread, not via a main-looper post, and does nothing when no
            // ready ad exists. Exceptions from showAd are swallowed.
            if (startAppAd != null && startAppAd.isReady()) {
                try {
                    startAppAd.showAd(new DisplayListener());

                } catch (Exception e) {

                }
            }
        }

        @Override
        public boolean isAdLoaded() {
            return startAppAd != null ? startAppAd.isReady() : false;
        }

        @Override
        public BaseAd2<StartAppAd> onStarkAdSucceed(StartAppAd startAppAd) {
            // The wrapper itself is the result, so the loaded StartAppAd argument is ignored.
            return this;
        }

        @Override
        public void setContentAd(StartAppAd startAppAd) {

        }

        @Override
        public void onStarkAdLoad() {
            StartAppSDK.setUserFirebsent(context, "pas", System.currentTimeMillis(), PersonalizedAdConsent.isPersonalized());
            startAppAd = new StartAppAd(context);
            // The video listener is attached before loading, so it is in place when playback
            // completes and the reward is reported.
            startAppAd.setVideoListener(new RewardVideoListener(this));
            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new RewardAdListener(this));
        }

        @Override
        public void onStarkAdDestroy() {
            if (startAppAd != null) {
                // Dropping the reference makes isAdLoaded return false and show do nothing
                // afterwards.
                startAppAd = null;
            }
        }

        @Override
        public Boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_REWARD;
        }

        /**
         * A private inner class, so its callbacks use the outer ad's notify methods.
         * adNotDisplayed sends nothing.
         */
        private class DisplayListener implements AdDisplayListener {

            @Override
            public void adDisplayed(Ad ad) {
               notifyAdDisplayed();
            }

            @Override
            public void adHidden(Ad ad) {
                notifyAdDismissed();
            }

            @Override
            public void adClicked(Ad ad) {
                notifyAdClicked();
            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        };
    }
}
