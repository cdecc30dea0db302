/*
 * Fills the preview activity's photo list for its album type: 0 for camera photos, 1 for one
 * bucket by bucketId, 2 for all images. It then either shows the empty layout on the UI thread or
 * hands off to onPhotosLoaded.
 */
package com.fennomex.camera.lite.gallery.view;

import com.fennomex.camera.lite.album.cache.MediaStoreHelper;

class LoadPhotosRunnable implements Runnable {

  final PhotoPreviewActivity activity;

  LoadPhotosRunnable(PhotoPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.albumType == 0) {
      activity.photoList = MediaStoreHelper
          .queryCameraPaths(activity, true);
    } else if (activity.albumType == 1) {
      activity.photoList = MediaStoreHelper
          .queryBucketImagePaths(activity, activity.bucketId);
    } else if (activity.albumType == 2) {
      activity.photoList = MediaStoreHelper
          .queryImagePaths(activity);
    }
    // Any other albumType leaves photoList as it was before this ran. onPhotosLoaded runs on
    // whichever thread executes this runnable, not on the UI thread.
    if (activity.photoList.size() == 0) {
      activity.runOnUiThread(new NoPhotoRunnable
          (this));
    } else {
      activity.onPhotosLoaded();
    }
  }
}
