/*
 * Listens to events of one native ad loaded by a NativeAdLoader: clicks are forwarded to that
 * loader's listener, and impressions are counted toward the show limits.
 */
package com.fennomex.camera.lite.ad;

import com.fennomex.camera.lite.ad.config.AdRecordStore;

class NativeAdInteractionCallback implements org.galvalor.stark.openapi.AdEventListener3 {

    final NativeAdLoadCallback listener;

    NativeAdInteractionCallback(NativeAdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        if (listener.loader.listener != null) {
            listener.loader.listener.onClick();
        }
    }

    @Override
    public void onAdImpressed() {
        // Show count and time are stored under keys built from the loader's position and the
        // AdRecordStore key suffixes.
        AdRecordStore.recordShowCountAndTime(listener.loader.context,
                listener.loader.position + AdRecordStore.countKey,
                listener.loader.position + AdRecordStore.dayLimitTimeKey);
    }

}
