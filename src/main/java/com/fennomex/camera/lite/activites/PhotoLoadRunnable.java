/*
 * Loads PhotoChooser's image paths from MediaStoreHelper according to sourceType, then updates the
 * screen on the UI thread: it shows the no-photo layout for an empty result or asks the chooser to
 * refresh.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.album.cache.MediaStoreHelper;

class PhotoLoadRunnable implements Runnable {

    PhotoLoadRunnable(final PhotoChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void run() {
        // source type 0 loads the camera photos, 1 loads the photos of one bucket
        if (chooser.sourceType == 0) {
            chooser.imagePaths = MediaStoreHelper.queryCameraPaths(chooser, true);
        } else if (chooser.sourceType == 1) {
            chooser.imagePaths = MediaStoreHelper.queryBucketImagePaths(chooser, chooser.bucketId);
        }
        // An empty result only reveals the no-photo layout, while a non-empty one goes through
        // refreshOnUiThread so the pager is rebuilt.
        if (chooser.imagePaths.size() == 0) {
            chooser.runOnUiThread(new NoPhotoLayoutShowRunnable(this));
        } else {
            chooser.refreshOnUiThread();
        }
    }

    final PhotoChooser chooser;
}
