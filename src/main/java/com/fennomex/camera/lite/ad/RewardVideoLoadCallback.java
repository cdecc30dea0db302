/*
 * Receives the load result for one reward video: a failure goes to the listener as onAdError, and
 * a loaded ad is stored on the manager, given an interaction callback and shown at once.
 */
package com.fennomex.camera.lite.ad;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.StarkAd;
import org.galvalor.stark.openapi.StarkSdk;

class RewardVideoLoadCallback implements org.galvalor.stark.openapi.AdApi {

    final String cacheKey, placementId;
    final RewardVideoAdManager manager;

    RewardVideoLoadCallback(RewardVideoAdManager manager, String cacheKey, String placementId) {
        this.manager = manager;
        this.cacheKey = cacheKey;
        this.placementId = placementId;
    }

    @Override
    public void onAdFailed(ErrorCode code) {
        if (manager.listener != null) {
            manager.listener.onAdError(code);
        }
    }

    @Override
    public void onAdLoaded(StarkAd rewardVideoAd) {
        // With no listener set, the ad is passed to StarkSdk.canShow with the same argument order
        // as the gallery loader and is not shown.
        if (manager.listener == null) {
            StarkSdk.canShow(cacheKey, placementId, rewardVideoAd);
            return;
        }
        // The listener hears onAdLoaded even when the ad is null, in which case nothing is shown.
        manager.listener.onAdLoaded();
        manager.rewardAd = rewardVideoAd;
        if (rewardVideoAd != null) {
            rewardVideoAd.setAdEventListener(new RewardVideoInteractionCallback(this));
            rewardVideoAd.show();
        }
    }
}
