/*
 * Receives IronSource demand-only rewarded video callbacks for one load task. Click, open, close
 * and reward go to IronSourceSdkState.currentRewardAd rather than to the task's ad, so they reach
 * whichever ad was last shown, and they are dropped when none is set. Show failures and
 * availability changes use the task's ad and its loaded and shown flags to decide whether to
 * settle the load.
 */
package org.galvalor.stark.ironsource;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.listener.ListenerRegistry;
import org.galvalor.stark.openapi.AdMeta;

class RewardedVideoListener implements ISDemandOnlyRewardedVideoListener {

    final RewardLoadTask loadTask;

    RewardedVideoListener(RewardLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onRewardedVideoAdClicked(String instanceId, Placement placement) {
        //点击
        if (IronSourceSdkState.currentRewardAd != null) {
            IronSourceSdkState.currentRewardAd.notifyAdClicked();
        }
    }

    @Override
    public void onRewardedVideoAdClosed(String instanceId) {
        if (IronSourceSdkState.currentRewardAd != null) {
            IronSourceSdkState.currentRewardAd.notifyAdDismissed();
        }
        // Dispatch happens even when no current ad is set, keyed by the same class name that
        // RewardLifecycleListener uses.
        ListenerRegistry.getInstance().dispatch(IronSourceRewardAd.class.getSimpleName());
    }

    @Override
    public void onRewardedVideoAdOpened(String instanceId) {
        //开始
        if (IronSourceSdkState.currentRewardAd != null) {
            IronSourceSdkState.currentRewardAd.notifyAdDisplayed();
        }

    }

    @Override
    public void onRewardedVideoAdRewarded(String instanceId, Placement placement) {
        //获得奖励
        if (IronSourceSdkState.currentRewardAd != null) {
            // A fresh, empty AdMeta is passed; nothing from the placement is copied into it.
            AdMeta adMeta = new AdMeta();
            IronSourceSdkState.currentRewardAd.notifyRewarded(adMeta);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
        ErrorCode errorCode;
        // For example, code 524 maps to ERROR_REACHED_CAP_LIMIT_PER_PLACEMENT and an unlisted code
        // maps to UNSPECIFIED.
        switch (error.getErrorCode()) {
            case 520:
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            case 524:
                errorCode = ErrorCode.ERROR_REACHED_CAP_LIMIT_PER_PLACEMENT;
                break;
            case 509:
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            case 526:
                errorCode = ErrorCode.ERROR_CAPPED_PER_SESSION;
                break;
            default:
                errorCode = ErrorCode.UNSPECIFIED;
                break;
        }
        // A show failure fails the load only while the load is not marked loaded; after a
        // cached-instance success it is ignored.
        if (!loadTask.ad.loaded) {
            loadTask.ad.fail(errorCode);
        }

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(String id, boolean available) {
        Log.i("Stark.IronSource", "onRewardedVideoAvailabilityChanged  ===  InstanceId" + id);
        if (available) {
            // An availability event settles the load only before a show, for the matching id, and
            // while the load is not marked loaded. For example, available=true for id "3" with
            // instanceId "3" and shown false calls succeed.
            if (!loadTask.ad.shown) {
                if (loadTask.ad.instanceId.equals(id)) {
                    if (!loadTask.ad.loaded) {
                        loadTask.ad.succeed(this.loadTask.ad);
                    }
                }
            }
        }
    }
}
