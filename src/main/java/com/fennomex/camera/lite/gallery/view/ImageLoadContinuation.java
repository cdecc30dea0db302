/*
 * Runs after the image load and decides whether the activity goes on. A null or empty imageList
 * finishes the activity even if the task failed. A non-empty list from a task that was neither
 * faulted nor cancelled leads to onImagesLoaded.
 */
package com.fennomex.camera.lite.gallery.view;

import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import java.util.Objects;

class ImageLoadContinuation implements Continuation<Objects, Object> {
    final ImageDetailActivity activity;

    ImageLoadContinuation(ImageDetailActivity target) {
        activity = target;
    }

    @Override
    public Object then(Task<Objects> task) throws Exception {
        if (activity.imageList == null || activity.imageList.size() == 0) {
            activity.finish();
            return null;
        }

        if (!task.isCancelled() && !task.isFaulted()) {
            try {
                activity.onImagesLoaded();
            } catch (Exception e) {
                Log.e("ImageLoadContinuation", "onImagesLoaded failed", e);
                activity.finish();
            }
        }

        return null;
    }
}
