/*
 * Bridges native ad load events to a LoadCallback. A null ad counts as a failure. A loaded ad is
 * handed to the callback and then cleared from the loader.
 */
package org.galvalor.splash.sdk.a.loader;

import org.galvalor.splash.sdk.a.callback.LoadCallback;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdListListener;

class NativeAdListener2 implements NativeAdListListener {
    final LoadCallback<NativeAd2> callback;
    final NativeAdLoader loader;

    NativeAdListener2(NativeAdLoader loader, LoadCallback<NativeAd2> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(NativeAd2 nativeAd) {
        if(nativeAd == null) {
            this.onAdFailed(null);
        } else if(this.callback != null) {
            // The ad sits on the loader only during onSuccess and is cleared afterwards, so the
            // loader's cache never holds an ad the callback already received. Without a callback,
            // the loaded ad is dropped.
            this.loader.ad = nativeAd;
            this.callback.onSuccess(this.loader.ad);
            this.loader.ad = null;
        }
    }

    @Override
    public void onAdFailed(ErrorCode errorCode) {
        if(this.callback != null) {
            this.callback.onFailed();
        }
    }
}
