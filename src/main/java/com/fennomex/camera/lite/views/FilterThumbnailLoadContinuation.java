package com.fennomex.camera.lite.views;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

class FilterThumbnailLoadContinuation implements Continuation<Bitmap, Object> {
    final FilterViewHolder holder;

    FilterThumbnailLoadContinuation(FilterViewHolder filterViewHolder) {
        holder = filterViewHolder;
    }

    @Override
    public Object then(Task<Bitmap> task) throws Exception {
        // Cancelled or faulted tasks leave the image as it is, and so does a render the cell no
        // longer waits for. A null result from a successful task clears the thumbnail.
        if (!task.isCancelled() && !task.isFaulted() && holder.thumbnailLoad == this) {
            Bitmap result = task.getResult();
            holder.thumbnail.setImageBitmap(result);
            return null;
        }
        return null;
    }
}
