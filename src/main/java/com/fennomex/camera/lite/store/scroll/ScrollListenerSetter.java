/*
 * Lets a component accept a StoreScrollListener for up/down scroll notifications.
 */
package com.fennomex.camera.lite.store.scroll;

public interface ScrollListenerSetter {
    void setStoreScrollListener(StoreScrollListener storeScrollListener);
}
