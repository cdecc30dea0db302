/*
 * Adapts Inneractive fullscreen ads to the Stark rewarded ad flow. loadAd creates an
 * InnerActiveRewardVideoAd. That one object is the Stark ad and also the listener for the SDK's
 * request, fullscreen and video callbacks. onStarkAdLoad replaces any earlier spot and passes a
 * fresh fullscreen unit controller to InneractiveHelper.requestAd. The spot delivered on success
 * goes to succeed, and onStarkAdSucceed returns this same object. show runs only when the spot is
 * ready; it attaches the event and video listeners and then displays the ad. Video completion
 * grants the reward, and impression, click and dismiss events are forwarded.
 */
package org.galvalor.stark.inneractive.adapter;

import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;

import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.ad.AdEventListener2;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.openapi.AdMeta;
import org.galvalor.stark.openapi.AdType;
import org.dorravio.library.context.AccountKeys;

/**
 * Rewarded video ads from InnerActive.
 */
public class InnerActiveRewardVideo extends BaseCustomNetWork<RewardedAdParameter, AdEventListener2> {

    private static final String TAG = "Stark.InnerActiveRewardVideo";
    private static final boolean DEBUG = false;


    @Override
    public void init(Context context) {
        super.init(context);
        InneractiveHelper.init(context);
    }

    @Override
    public boolean isSupport() {
        // A rewarded ad cannot play without the fullscreen video content controller class, so this
        // adapter counts as supported only when that class is present.
        return InneractiveHelper.isSupport()
                && InneractiveHelper.isClassAvailable("com.fyber.inneractive.sdk.external"
                + ".InneractiveFullscreenVideoContentController");
    }

    @Override
    public void loadAd(Context context, RewardedAdParameter parameter, AdEventListener2 loadListener) {
        // Every loadAd call creates a new ad object. The spot it loads belongs to that object
        // alone.
        InnerActiveRewardVideoAd baseADAdapter = new InnerActiveRewardVideoAd(context, parameter, loadListener);
        ((BaseAd2)baseADAdapter).load();
    }


    /**
     * This class holds no state; each spot is released by its own ad in onStarkAdDestroy.
     */
    @Override
    public void destroy() {

    }

    @Override
    public String getSourceParseTag() {
        return "innar";
    }

    @Override
    public String getSourceTag() {
        return "innar";
    }


    private static class InnerActiveRewardVideoAd extends BaseAd2<InneractiveAdSpot> implements
            InneractiveAdSpot.RequestListener, InneractiveFullscreenAdEventsListener,
             VideoContentListener{
        public InnerActiveRewardVideoAd(Context context, RewardedAdParameter parameter, AdEventListener2 loadListener) {
            super(context, parameter, loadListener);
        }

        /**
         * Null before the first load and after onStarkAdDestroy. isAdLoaded and show both check it
         * for null before use.
         */
        private InneractiveAdSpot mRewardVideoSpot;

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_REWARD;
        }

        @Override
        public BaseAd2<InneractiveAdSpot> onStarkAdSucceed(InneractiveAdSpot netWorkAd) {
            // The ad returned to the framework is this object, not a separate wrapper. The spot
            // stays reachable through mRewardVideoSpot.
            return this;
        }

        @Override
        public Boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public void setContentAd(InneractiveAdSpot netWorkAd) {

        }

        @Override
        public void onStarkAdDestroy() {
            // The null check makes repeated destroy calls harmless. Clearing the field means
            // isAdLoaded returns false afterwards.
            if (mRewardVideoSpot != null) {
                mRewardVideoSpot.destroy();
                mRewardVideoSpot = null;
            }
        }

        @Override
        public void onStarkAdLoad() {
            // When the ad is reloaded, the previous spot is destroyed before it is replaced, so
            // each ad keeps at most one spot.
            if (mRewardVideoSpot != null) {
                mRewardVideoSpot.destroy();
            }
            mRewardVideoSpot = InneractiveAdSpotManager.get().createSpot();
            InneractiveFullscreenUnitController fullscreenUnitController =
                    new InneractiveFullscreenUnitController();
            // Building and sending the request is left to InneractiveHelper, which receives this
            // object as the request listener.
            InneractiveHelper.requestAd(
                    mRewardVideoSpot,
                    fullscreenUnitController,
                    mPlacementId,
                    this
            );
        }

        @Override
        public boolean isAdLoaded() {
            // An ad counts as loaded only when a spot exists and the SDK reports that spot ready.
            // Both a failed load and a destroyed ad report false.
            return mRewardVideoSpot != null && mRewardVideoSpot.isReady();
        }

        @Override
        public void show() {
            // When the spot is not ready, show does nothing and reports no error to the listener.
            if (mRewardVideoSpot != null && mRewardVideoSpot.isReady()) {
                // The cast depends on the selected controller being the fullscreen unit controller
                // that was passed to requestAd.
                InneractiveFullscreenUnitController fullscreenUnitController =
                        (InneractiveFullscreenUnitController) mRewardVideoSpot
                                .getSelectedUnitController();
                // Listeners and the video controller are attached at show time, not at load time.
                // Impression, click, completion and dismiss callbacks therefore arrive only for an
                // ad that has been shown.
                fullscreenUnitController.setEventsListener(this);

                InneractiveFullscreenVideoContentController videoController =
                        new InneractiveFullscreenVideoContentController();
                videoController.setEventsListener(this);
                videoController.setOverlayOutside(false);
                fullscreenUnitController.addContentController(videoController);

                // The ad is shown with the context from AccountKeys, not with the context that was
                // passed to loadAd.
                fullscreenUnitController.show(AccountKeys.getContext());
            }
        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot,
                                                 InneractiveErrorCode inneractiveErrorCode) {
            fail(InneractiveHelper.toErrorCode(inneractiveErrorCode));
        }

        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
            // The successful spot goes to succeed; because onStarkAdSucceed returns this, the
            // framework keeps this same object.
            succeed(inneractiveAdSpot);
        }

        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
            notifyAdDisplayed();
        }

        @Override
        public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {

            notifyAdClicked();
        }

        @Override
        public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot,
                                          InneractiveUnitController.AdDisplayError adDisplayError) {
        }

        @Override
        public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
        }

        //----------------------------------------------------------------
        // impl VideoContentListener
        //----------------------------------------------------------------
        @Override
        public void onProgress(int i, int i1) {

        }

        @Override
        public void onCompleted() {
            // The reward is granted only when video playback completes, and it carries an empty
            // AdMeta. A player error does not grant the reward.
            notifyRewarded(new AdMeta());
        }

        @Override
        public void onPlayerError() {
        }

        //----------------------------------------------------------------
        // impl InneractiveFullscreenAdEventsListener
        //----------------------------------------------------------------

        @Override
        public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
            // The framework learns the ad was closed from the SDK's dismiss callback.
            notifyAdDismissed();
        }
    }
}
