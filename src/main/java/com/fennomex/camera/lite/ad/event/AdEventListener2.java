/*
 * Callbacks for ad load and click events, one carrying the NativeAd2 object.
 */
package com.fennomex.camera.lite.ad.event;

import org.galvalor.stark.openapi.NativeAd2;

/**
 让界面拿到2.0的广告
 */
public interface AdEventListener2 {

    void onAdLoaded();

    void onClick();

    void onAdLoadedWithData(NativeAd2 nativeAd2);
}
