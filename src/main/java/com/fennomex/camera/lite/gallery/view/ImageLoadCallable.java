/*
 * Fills activity.imageList from MediaStoreHelper: the image paths in bucketId when isFromBucket is
 * set, otherwise images since sinceTime. The result is passed on through that field, and call
 * always returns null.
 */
package com.fennomex.camera.lite.gallery.view;

import java.util.Objects;
import java.util.concurrent.Callable;

import com.fennomex.camera.lite.album.cache.MediaStoreHelper;

class ImageLoadCallable implements Callable<Objects> {
    final ImageDetailActivity activity;

    ImageLoadCallable(ImageDetailActivity target) {
        activity = target;
    }

    @Override
    public Objects call() throws Exception {
        if (activity.isFromBucket) {
            activity.imageList = MediaStoreHelper.queryBucketImagePaths(activity, activity.bucketId);
        } else {
            activity.imageList = MediaStoreHelper.queryImagesSince(activity, activity.sinceTime);
        }
        return null;
    }
}
