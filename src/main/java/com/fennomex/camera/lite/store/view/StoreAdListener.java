package com.fennomex.camera.lite.store.view;

import com.fennomex.camera.lite.ad.event.AdEventListener2;

import org.galvalor.stark.openapi.NativeAd2;

/**
 * Hands the native ad loaded for the download dialog to the dialog.
 */
final class StoreAdListener implements AdEventListener2 {
    final StoreDownloadDialog dialog;

    StoreAdListener(StoreDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onAdLoadedWithData(NativeAd2 nativeAd) {
        dialog.showNativeAd(nativeAd);
    }
}
