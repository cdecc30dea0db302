/*
 * Relays a NativeManager load outcome to its handler: success stores the ad on the manager and
 * posts message 0 carrying it; failure posts empty message 1, which the handler reports as no ad.
 */
package org.galvalor.splash.sdk.loader;

import android.os.Message;

import org.galvalor.splash.sdk.a.callback.LoadCallback;
import org.galvalor.stark.openapi.NativeAd2;

class NativeAdCallback implements LoadCallback<NativeAd2> {
    final NativeManager manager;

    NativeAdCallback(NativeManager manager) {
        this.manager = manager;

    }

    @Override
    public void onSuccess(NativeAd2 ad) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = ad;
        manager.nativeAd = ad;
        manager.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        manager.handler.sendEmptyMessage(1);
    }
}
