/*
 * Receives MoPub rewarded video callbacks. Load results go to the MopubStaticRewardAd that created
 * this listener: its loadRequested flag is cleared and error codes are mapped as on the
 * interstitial path. Playback callbacks go instead to MopubRewardHolder.currentAd and are dropped
 * when no ad is set there.
 */
package org.galvalor.stark.mopub.adapter;

import androidx.annotation.NonNull;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.ad.BaseAd2;
import org.galvalor.stark.core.listener.ListenerRegistry;
import org.galvalor.stark.openapi.AdMeta;

class MopubRewardListener implements MoPubRewardedVideoListener {

    final MopubReward.MopubStaticRewardAd ad;

    MopubRewardListener(MopubReward.MopubStaticRewardAd ad) {
        this.ad = ad;
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        // Clearing loadRequested lets onStarkAdLoad send a new request later.
        ad.loadRequested = false;
        ad.succeed(ad);
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        ad.loadRequested = false;
        ErrorCode cause;
        // A null code or an unlisted one, such as NETWORK_TIMEOUT, becomes UNSPECIFIED.
        if (MoPubErrorCode.NETWORK_INVALID_STATE.equals(errorCode)) {
            cause = ErrorCode.CONNECTION_ERROR;
        } else if (MoPubErrorCode.NO_FILL.equals(errorCode)) {
            cause = ErrorCode.NETWORK_NO_FILL;
        } else if (MoPubErrorCode.INTERNAL_ERROR.equals(errorCode)) {
            cause = ErrorCode.INTERNAL_ERROR;
        } else if (MoPubErrorCode.SERVER_ERROR.equals(errorCode)) {
            cause = ErrorCode.SERVER_ERROR;
        } else {
            cause = ErrorCode.UNSPECIFIED;
        }
        ad.fail(cause);
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        // The adUnitId is not checked, so the event goes to whichever ad show last stored.
        BaseAd2 rewardAd = MopubRewardHolder.currentAd;
        if (rewardAd != null) {
            rewardAd.notifyAdDisplayed();
        }
    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        BaseAd2 rewardAd = MopubRewardHolder.currentAd;
        if (rewardAd != null) {
            rewardAd.notifyAdClicked();
        }
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        BaseAd2 rewardAd = MopubRewardHolder.currentAd;
        if (rewardAd != null) {
            rewardAd.notifyAdDismissed();
        }
        // Dispatched even when no current ad is set, under the MopubReward class name, as
        // MopubRewardLifecycleListener also does.
        ListenerRegistry.getInstance().dispatch(MopubReward.class.getSimpleName());
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        BaseAd2 rewardAd = MopubRewardHolder.currentAd;
        if (rewardAd != null) {
            // The MoPub reward amount and type are not passed on; an empty AdMeta is sent instead.
            rewardAd.notifyRewarded(new AdMeta());
        }
    }
}
