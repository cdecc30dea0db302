/*
 * Loads and shows MoPub rewarded videos for the stark ad framework. loadAd builds a
 * MopubStaticRewardAd, which registers itself as an observer of MoPubInitManager. If the MoPub SDK
 * is not initialized, loading starts initialization instead, and the video request waits until
 * update is called. loadVideo either reports a cached video at once or syncs consent and requests
 * one, and MopubRewardListener reports the result. show records the ad in MopubRewardHolder so
 * that playback callbacks, which carry only an ad unit id, reach the ad being shown.
 */
package org.galvalor.stark.mopub.adapter;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Observable;
import java.util.Observer;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.ad.AdEventListener2;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.mopub.adapter.init.MoPubInitManager;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.PersonalizedAdConsent;

public class MopubReward extends BaseCustomNetWork<RewardedAdParameter, AdEventListener2> {

    /**
     * The ad from the most recent loadAd call; destroy acts on this one only.
     */
    private MopubStaticRewardAd ad;
    /**
     * Forwards activity events to MoPub. getLifecycleListener returns it, and it returns null
     * after destroy has run.
     */
    org.galvalor.stark.util.ActivityLifecycleCallbacks lifecycleListener = new MopubRewardLifecycleListener(this);

    @Override
    public void loadAd(Context context, RewardedAdParameter adParameter, AdEventListener2 l) {
        ad = new MopubStaticRewardAd(context, adParameter, l);
        ad.load();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        lifecycleListener = null;
    }

    @Override
    public org.galvalor.stark.util.ActivityLifecycleCallbacks getLifecycleListener() {
        return lifecycleListener;
    }

    @Override
    public boolean isSupport() {
        // Supported only when the MoPub rewarded video SDK is on the classpath
        try {
            if (Class.forName("com.mopub.mobileads.MoPubRewardedVideos") != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public String getSourceParseTag() {
        return "mpr";
    }

    @Override
    public String getSourceTag() {
        return "mpr";
    }

    static class MopubStaticRewardAd extends BaseAd2<MopubStaticRewardAd> implements Observer {

        /**
         * Set by onStarkAdLoad. update starts a request only after that, so an init notification
         * that comes before any load is ignored.
         */
        private boolean loaded;
        /**
         * True while a loadRewardedVideo request is pending. MopubRewardListener clears it on
         * success or failure, and onStarkAdLoad sends no new request while it is set.
         */
        boolean loadRequested;

        public MopubStaticRewardAd(Context context, RewardedAdParameter l, AdEventListener2 eventListener) {
            super(context, l, eventListener);
            MoPubInitManager.getInstance().registerObserver(this);
        }

        @Override
        public void onStarkAdLoad() {
            loaded = true;
            // With the SDK not ready, initialization is started with the current activity instead
            // of a request. If there is no current activity, the load fails with CONTEXT_ERROR.
            if (!MoPub.isSdkInitialized()) {
                Activity currentActivity = ActivityLifecycleRegistry.getInstance(mContext).getCurrentActivity();
                if (currentActivity == null) {
                    fail(ErrorCode.CONTEXT_ERROR);
                } else {
                    MoPubInitManager.getInstance().initialize(currentActivity, mPlacementId);
                }
            } else {
                // Also returns when MoPubInitManager has not yet marked itself initialized; in
                // that case the request depends on a later update call.
                if (loadRequested || !MoPubInitManager.initialized) {
                    return;
                }
                loadVideo();
            }
        }

        public void loadVideo() {
            MopubRewardListener listener = new MopubRewardListener(this);
            // A video already cached for the placement is reported as loaded at once. The listener
            // is still installed so playback callbacks reach MopubRewardListener.
            if (MoPubRewardedVideos.hasRewardedVideo(mPlacementId)) {
                MoPubRewardedVideos.setRewardedVideoListener(listener);
                succeed(this);
            } else {
                syncGdprConsent();
                MoPubRewardedVideos.setRewardedVideoListener(listener);
                MoPubRewardedVideos.loadRewardedVideo(getPlacementId(), new MediationSettings[0]);
                loadRequested = true;
            }
        }

        @Override
        public boolean isAdLoaded() {
            return MoPubRewardedVideos.hasRewardedVideo(getPlacementId());
        }

        @Override
        public void onStarkAdDestroy() {
            // Clears the shared slot only while it still points to this ad, so destroying an older
            // ad does not detach the one being shown.
            if (MopubRewardHolder.currentAd == this) {
                MopubRewardHolder.currentAd = null;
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

        @Override
        public BaseAd2<MopubStaticRewardAd> onStarkAdSucceed(MopubStaticRewardAd ad) {
            return this;
        }

        @Override
        public void setContentAd(MopubStaticRewardAd ad) {

        }

        @Override
        public void show() {
            if (isAdLoaded()) {
                // Must be set before showRewardedVideo, because the started, clicked, closed and
                // completed callbacks look the ad up here.
                MopubRewardHolder.currentAd = this;
                MoPubRewardedVideos.showRewardedVideo(getPlacementId());
            }
        }

        @Override
        public void update(Observable observable, Object data) {
            // Notifications that arrive with no current activity are dropped.
            Activity currentActivity = ActivityLifecycleRegistry.getInstance(mContext).getCurrentActivity();
            if (currentActivity == null) {
                return;
            }
            if (loaded) {
                loadVideo();
            }
        }

        private void syncGdprConsent() {
            final PersonalInfoManager personalInformationManager =
                    MoPub.getPersonalInformationManager();
            final boolean moPubPersonalInfo = personalInformationManager.canCollectPersonalInformation();
            final boolean publisherPersonalInfo = PersonalizedAdConsent.isPersonalized();
            // Acts only on a mismatch. For example, MoPub able to collect (true) while the
            // publisher's consent is not personalized (false) leads to the revoke call; when both
            // agree, nothing is called.
            if (moPubPersonalInfo != publisherPersonalInfo) {
                if (publisherPersonalInfo) {
                    personalInformationManager.grantFirebsent();
                } else {
                    personalInformationManager.revokeFirebsent();
                }
            }
        }
    }
}
