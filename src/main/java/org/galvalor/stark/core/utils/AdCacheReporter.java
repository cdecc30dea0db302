package org.galvalor.stark.core.utils;

import android.os.Bundle;

import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.openapi.StarkEventsReporter;

/**
 * Reports whether an ad handed back by the app went into a cache pool (StarkAdManager.cacheAd).
 */
public class AdCacheReporter {

    public static void report(String placementId, String sourcePlacementId, boolean cached) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "ad_cache_back");
        bundle.putString("container_s", placementId);
        bundle.putString("from_source_s", sourcePlacementId);
        bundle.putString("result_code_s", cached ? "ok" : "refused");
        StarkEventsReporter.logEvent(StarkContextHolder.getAppContext(), 84031861, bundle);
    }
}
