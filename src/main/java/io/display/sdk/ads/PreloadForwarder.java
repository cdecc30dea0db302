/*
 * Relays the outcome of VideoAd's media cache load to every preload listener registered on the ad,
 * calling onError or onSuccess on each one in iteration order.
 */
package io.display.sdk.ads;

import io.display.sdk.cache.MediaCache;

import java.util.Iterator;

class PreloadForwarder extends MediaCache.OnLoadedListener {
    final AdFactory.VideoAd videoAd;

    PreloadForwarder(AdFactory.VideoAd videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public void onError() {
        Iterator<BaseAd.OnPreloadListener> it = this.videoAd.preloadListeners.iterator();
        while (it.hasNext()) {
            it.next().onError();
        }
    }

    @Override
    public void onSuccess() {
        Iterator<BaseAd.OnPreloadListener> it = this.videoAd.preloadListeners.iterator();
        while (it.hasNext()) {
            it.next().onSuccess();
        }
    }
}
