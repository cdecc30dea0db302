/*
 * Bolts continuation that passes one filter's bitmap result to its callback, but only when the
 * task ended without cancellation or failure. It always returns null, so later continuations
 * receive no value.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

class FilterApplyContinuation implements Continuation<Bitmap, Object> {
    final FilterProcessor owner;
    final FilterProcessor.FilterApplyCallback callback;

    FilterApplyContinuation(FilterProcessor owner, FilterProcessor.FilterApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Object then(Task<Bitmap> task) {
        if (!task.isCancelled() && !task.isFaulted()) {
            Bitmap result = task.getResult();
            callback.onFilterApplied(result);
        }
        return null;
    }
}
