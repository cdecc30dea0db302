/*
 * Receives load results for a NativeAdLoader: each loaded ad is kept in the loader's ads list,
 * given a NativeAdInteractionCallback for its events, and passed to the loader's listener.
 */
package com.fennomex.camera.lite.ad;

import org.galvalor.stark.core.ErrorCode;

class NativeAdLoadCallback implements org.galvalor.stark.openapi.NativeAdListListener {

    final NativeAdLoader loader;

    NativeAdLoadCallback(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(org.galvalor.stark.openapi.NativeAd2 ad) {
        loader.ads.add(ad);
        ad.setEventListener(new NativeAdInteractionCallback(this));
        if (loader.listener != null) {
            loader.listener.onAdLoadedWithData(ad);
        }
    }

    @Override
    public void onAdFailed(ErrorCode code) {
        if (loader.listener != null) {
            // A failure reaches the listener only through the no-argument onAdLoaded, and the
            // error code is not passed on.
            loader.listener.onAdLoaded();
        }
    }
}
