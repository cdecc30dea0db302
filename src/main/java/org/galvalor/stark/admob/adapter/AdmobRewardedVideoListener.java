/*
 * Receives the shared rewarded video events and routes them two ways. Load results go to the
 * reward ad of the load task that attached this listener. Display, click, reward and close events
 * go to whichever ad the holder marks as currently shown, and are dropped when none is. On close
 * it also dispatches the registry event keyed by AdmobRewardAd, the same one the lifecycle
 * listener sends when an ad activity is destroyed. Started and completed events are ignored.
 */
package org.galvalor.stark.admob.adapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.listener.ListenerRegistry;
import org.galvalor.stark.openapi.AdMeta;

class AdmobRewardedVideoListener implements RewardedVideoAdListener {
    final AdmobRewardLoadTask loadTask;

    AdmobRewardedVideoListener(AdmobRewardLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        if (AdmobRewardHolder.currentRewardAd != null) {
            AdMeta adMeta = new AdMeta();
            // The reward amount becomes the meta's priority and the reward type its label; for
            // example, an amount of 10 of type coins gives priority 10 and label coins.
            adMeta.setPriority(reward.getAmount());
            adMeta.setLabel(reward.getType());
            AdmobRewardHolder.currentRewardAd.notifyRewarded(adMeta);
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (AdmobRewardHolder.currentRewardAd != null) {
            AdmobRewardHolder.currentRewardAd.notifyAdDismissed();
        }
        // Dispatched even when no current ad is set.
        ListenerRegistry.getInstance().dispatch(AdmobRewardAd.class.getSimpleName());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        ErrorCode  errorCode;
        // Codes other than the four listed ones map to UNSPECIFIED.
        switch (i) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                errorCode = ErrorCode.NETWORK_INVALID_REQUEST;
                break;
            }
            case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            }
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
                errorCode = ErrorCode.INTERNAL_ERROR;
                break;
            }
            case AdRequest.ERROR_CODE_NO_FILL: {
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            }
            default: {
                errorCode = ErrorCode.UNSPECIFIED;
                break;
            }
        }
        loadTask.rewardAd.fail(errorCode);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        if (AdmobRewardHolder.currentRewardAd != null) {
            AdmobRewardHolder.currentRewardAd.notifyAdClicked();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Passes the instance stored by the load task; success goes to the task's ad, not to the
        // holder's ad.
        loadTask.rewardAd.succeed(loadTask.rewardAd.rewardedVideoAd);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (AdmobRewardHolder.currentRewardAd != null) {
            AdmobRewardHolder.currentRewardAd.notifyAdDisplayed();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
