/*
 * Load callback that appends each loaded native ad to a list owned by its caller; failures are
 * ignored and add nothing.
 */
package org.galvalor.stark.openapi;

import java.util.List;

import org.galvalor.stark.core.ErrorCode;

final class NativeAdLoadCollector implements NativeAdListListener {

    final String placementId;
    final List<NativeAd2> results;

    NativeAdLoadCollector(String placementId, List<NativeAd2> results) {
        this.placementId = placementId;
        this.results = results;
    }

    @Override
    public void onAdLoaded(NativeAd2 ad) {
        results.add(ad);
    }

    @Override
    public void onAdFailed(ErrorCode errorCode) {

    }
}
