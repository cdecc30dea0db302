package io.display.sdk;

import io.display.sdk.ads.Ad;

/**
 * Moves on to the next ad of the queue when the current one does not load, and reports
 * a failure once the queue is empty.
 */
class PreloadListenerAdapter extends Ad.OnPreloadListener {
    final AdQueue owner;

    PreloadListenerAdapter(AdQueue owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReady() {
        // A ready ad is handled like a loaded one and is reported to the listener.
        if (owner.listener != null) {
            owner.listener.onLoaded(owner.currentProvider);
        }
    }

    @Override
    public void onLoaded() {
        if (owner.listener != null) {
            // currentProvider is the ad that just loaded, because loadNext set it before calling
            // preload.
            owner.listener.onLoaded(owner.currentProvider);
        }
    }

    @Override
    public void onError() {
        if (owner.providers.isEmpty()) {
            if (owner.listener != null) {
                owner.listener.onFailedToLoad();
            }
        } else {
            owner.loadNext();
        }
    }
}
