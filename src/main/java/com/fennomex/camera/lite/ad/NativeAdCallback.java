/*
 * Receives native ads from NativeAdPlacement, each with the slot position chosen for it.
 */
package com.fennomex.camera.lite.ad;

public interface NativeAdCallback {
    void onAdLoaded(int position, org.galvalor.stark.openapi.NativeAd2 nativeAd);

    void onAdFailed(int position, org.galvalor.stark.openapi.NativeAd2 nativeAd);
}
