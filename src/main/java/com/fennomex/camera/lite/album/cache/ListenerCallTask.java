/*
 * Callable that calls the owning NewPhotoMonitor's listener, if one is set, then returns true;
 * NewPhotoMonitor.refreshAsync runs it on the UI thread.
 */
package com.fennomex.camera.lite.album.cache;

import java.util.concurrent.Callable;

class ListenerCallTask implements Callable<Boolean> {
    final NewPhotoMonitor owner;

    ListenerCallTask(NewPhotoMonitor owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call() throws Exception {
        if(null != owner.listener) owner.listener.onNewPhotos();
        return true;
    }
}
