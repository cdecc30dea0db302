/*
 * Relays the native half of a SplashManager load to its handler: success stores the ad on the
 * manager and posts message 0; failure posts message 1, which lets the handler fall back to an
 * already-loaded rewarded ad.
 */
package org.galvalor.splash.sdk.loader;

import android.os.Message;

import org.galvalor.splash.sdk.a.callback.LoadCallback;
import org.galvalor.stark.openapi.NativeAd2;

class SplashAdCallback implements LoadCallback<NativeAd2> {
    final SplashManager manager;

    SplashAdCallback(SplashManager manager) {
        this.manager = manager;

    }

    @Override
    public void onSuccess(NativeAd2 nativeAd) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = nativeAd;
        manager.nativeAd = nativeAd;
        manager.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        manager.handler.sendEmptyMessage(1);
    }
}
