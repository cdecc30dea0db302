package com.fennomex.camera.lite.ad;

import org.galvalor.stark.core.b_2;
import org.galvalor.stark.openapi.V;

/**
 * cacheKey receives the ad unit id and placementId the placement key, in the order
 * RewardVideoAdManager.loadAd passes them.
 */
class RewardVideoLoadCallback implements org.galvalor.stark.openapi.D {

    final String cacheKey, placementId;
    final RewardVideoAdManager manager;

    RewardVideoLoadCallback(RewardVideoAdManager manager, String cacheKey, String placementId) {
        this.manager = manager;
        this.cacheKey = cacheKey;
        this.placementId = placementId;
    }

    @Override
    public void a(b_2 code) {
        if (manager.listener != null) {
            manager.listener.onAdError(code);
        }
    }

    @Override
    public void a(org.galvalor.stark.openapi.I rewardVideoAd) {
        // With no listener left, the loaded ad is handed to V.a with those two values instead of
        // being shown.
        if (manager.listener == null) {
            V.a(cacheKey, placementId, rewardVideoAd);
            return;
        }
        manager.listener.onAdLoaded();
        // Stored before o() so releaseAd can reach it from the close callback.
        manager.rewardAd = rewardVideoAd;
        if (rewardVideoAd != null) {
            rewardVideoAd.a(new RewardVideoInteractionCallback(this));
            rewardVideoAd.o();
        }
    }
}
