/*
 * Routes native-ad load callbacks to StartAppNativeLoader. On success it passes the loader's
 * nativeAd field, the StartAppNativeAd that loadAd was called on, to succeed. On failure it
 * reports NETWORK_NO_FILL.
 */
package org.galvalor.stark.startapp.adapter;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import org.galvalor.stark.core.ErrorCode;

class NativeAdListener2 implements AdEventListener {

    final StartAppNative.StartAppNativeLoader loader;

    NativeAdListener2(StartAppNative.StartAppNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        loader.succeed(loader.nativeAd);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        loader.fail(ErrorCode.NETWORK_NO_FILL);
    }
}
