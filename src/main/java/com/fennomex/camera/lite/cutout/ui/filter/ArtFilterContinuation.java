/*
 * Bolts continuation that forwards a finished bitmap task to an art-filter callback, with
 * isGLFilter set to false. Cancelled tasks and a null callback are skipped, and the continuation
 * always yields null.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

class ArtFilterContinuation implements Continuation<Bitmap, Void> {
    final FilterProcessor owner;
    final FilterProcessor.ArtFilterApplyCallback callback;

    ArtFilterContinuation(FilterProcessor owner, FilterProcessor.ArtFilterApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Void then(Task<Bitmap> task) {
        if (!task.isCancelled() && callback != null) {
            Bitmap result = task.getResult();
            callback.onArtFilterApplied(result, false);
        }
        return null;
    }
}
