/*
 * Callable that passes the stored ScreenshotNotifier's context and the photo list to
 * showGalleryNotification on ScreenshotNotifier.getInstance(), then returns null.
 */
package com.fennomex.camera.lite.album.cache;

import java.util.List;
import java.util.concurrent.Callable;

class PhotoSaveTask implements Callable<Void> {
    final ScreenshotNotifier store;
    final List photos;

    PhotoSaveTask(ScreenshotNotifier store, List photos) {
        this.store = store;
        this.photos = photos;
    }

    @Override
    public Void call() throws Exception {
        ScreenshotNotifier.getInstance().showGalleryNotification(store.context, photos);
        return null;
    }
}
