package com.fennomex.camera.lite.ad;

import org.galvalor.stark.core.b_2;

class NativeAdLoadCallback implements org.galvalor.stark.openapi.s {

    final NativeAdLoader loader;

    NativeAdLoadCallback(NativeAdLoader loader) {
        this.loader = loader;
    }

    /**
     * The ad is added to loader.ads and given its interaction callback before the listener is
     * told, so clicks and impressions are tracked from the first moment it can be shown.
     */
    @Override
    public void a(org.galvalor.stark.openapi.p ad) {
        loader.ads.add(ad);
        ad.a(new NativeAdInteractionCallback(this));
        if (loader.listener != null) {
            loader.listener.onAdLoaded(ad);
        }
    }

    /**
     * Failures only reach the listener. loader.ads is left unchanged.
     */
    @Override
    public void a(b_2 code) {
        if (loader.listener != null) {
            loader.listener.onAdLoadFailed();
        }
    }
}
