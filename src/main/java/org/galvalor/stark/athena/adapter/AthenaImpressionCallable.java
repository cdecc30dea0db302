/*
 * Background task started by AthenaNativeAd.recordImpression. It calls AdDataManager.isCached with
 * the ad's placement id and ad key, discards the result, and returns null.
 */
package org.galvalor.stark.athena.adapter;

import java.util.concurrent.Callable;

import org.galvalor.stark.core.fetch.AdDataManager;

class AthenaImpressionCallable implements Callable<Void> {

    final AthenaNative.AthenaNativeAd nativeAd;

    AthenaImpressionCallable(AthenaNative.AthenaNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public Void trackImpression() {
        AdDataManager.getInstance().isCached(nativeAd.getContext(), nativeAd.placementId2, nativeAd.adKey);
        return null;
    }

    @Override
    public Void call() {
        return trackImpression();
    }
}
