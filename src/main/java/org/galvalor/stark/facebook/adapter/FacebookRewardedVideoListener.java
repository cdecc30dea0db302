/*
 * Forwards Facebook rewarded video callbacks. Load results and errors go to the wrapper this
 * listener was built for. Completion, close, click and impression events go to
 * FacebookRewardHolder.currentRewardAd, which RewardShowRunnable sets when playback starts; while
 * it is null those events are dropped. Closing also dispatches through ListenerRegistry under the
 * FacebookReward class's simple name.
 */
package org.galvalor.stark.facebook.adapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.listener.ListenerRegistry;
import org.galvalor.stark.openapi.AdMeta;

/**
 * 纯Listener
 */
class FacebookRewardedVideoListener implements RewardedVideoAdListener {
    FacebookRewardedVideoListener(FacebookReward.FacebookStaticRewardedVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (FacebookRewardHolder.currentRewardAd != null) {
            // Finishing the video grants the reward with an empty AdMeta.
            FacebookRewardHolder.currentRewardAd.notifyRewarded(new AdMeta());
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        if (FacebookRewardHolder.currentRewardAd != null) {
            FacebookRewardHolder.currentRewardAd.notifyAdDismissed();
        }
        // The dispatch runs even when no reward ad is held, using the key FacebookReward.
        ListenerRegistry.getInstance().dispatch(FacebookReward.class.getSimpleName());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Unmatched codes stay UNSPECIFIED.
        ErrorCode errorCode = ErrorCode.UNSPECIFIED;

        switch (adError.getErrorCode()) {
            case AdError.NETWORK_ERROR_CODE:
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;

            case AdError.NO_FILL_ERROR_CODE:
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;

            case AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE:
                errorCode = ErrorCode.LOAD_TOO_FREQUENTLY;
                break;

            case AdError.SERVER_ERROR_CODE:
                errorCode = ErrorCode.SERVER_ERROR;
                break;

            case AdError.INTERNAL_ERROR_CODE:
                errorCode = ErrorCode.INTERNAL_ERROR;
                break;

            case AdError.MEDIATION_ERROR_CODE:
                errorCode = ErrorCode.MEDIATION_INTERNAL_ERROR;
                break;
        }
        // Load errors always go to this listener's own wrapper, not to the holder.
        this.ad.fail(errorCode);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Passes the wrapper's own rewardedVideoAd to succeed, ignoring the Ad argument.
        this.ad.succeed(this.ad.rewardedVideoAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (FacebookRewardHolder.currentRewardAd != null) {
            FacebookRewardHolder.currentRewardAd.notifyAdClicked();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The displayed flag is set on this listener's wrapper even when the holder is empty, so
        // isDisplayed turns true on the first impression.
        this.ad.displayed = true;
        if (FacebookRewardHolder.currentRewardAd != null) {
            FacebookRewardHolder.currentRewardAd.notifyAdDisplayed();
        }
    }

    final FacebookReward.FacebookStaticRewardedVideoAd ad;

}
