/*
 * Holds ad providers as a waterfall and tries them one at a time. loadNext takes the head,
 * attaches a PreloadListenerAdapter that moves on or reports the result, and preloads it. load may
 * run only once per queue.
 */
package io.display.sdk;

import androidx.annotation.NonNull;

import io.display.sdk.ads.Ad;
import io.display.sdk.callback.AdLoadListener;
import io.display.sdk.exception.AdLockException;

import java.util.LinkedList;
import java.util.Queue;

public class AdQueue {
    AdLoadListener listener;
    Ad currentProvider;
    Queue<Ad> providers;
    private boolean loaded = false;

    public AdQueue(LinkedList<Ad> providers) {
        this.providers = providers;
    }

    final void loadNext() {
        // poll removes the head, so providers holds only untried ads; on an empty queue it returns
        // null and failure is reported.
        currentProvider = providers.poll();
        if (currentProvider != null) {
            currentProvider.setPreloadListener(new PreloadListenerAdapter(this));
            try {
                currentProvider.preload();
            } catch (SdkException e) {
                if (!providers.isEmpty()) {
                    loadNext();
                } else if (listener != null) {
                    listener.onFailedToLoad();
                }
            }
        } else {
            if (listener != null) {
                listener.onFailedToLoad();
            }
        }
    }

    public void setListener(@NonNull AdLoadListener listener) {
        this.listener = listener;
    }

    public void load() throws AdLockException {
        if (loaded) {
            throw new AdLockException("Loading an AdProvider more than once is not allowed");
        }

        // Set before loadNext, so a second call throws even when the first load failed.
        loaded = true;
        loadNext();
    }

    public Ad getCurrentProvider() {
        return currentProvider;
    }
}
