/*
 * UI-thread step that shows a rendered thumbnail only when the task was neither cancelled nor
 * faulted and the icon's tag still equals the filter id the task started for.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.model.filter.helper.Filter;

class ThumbnailContinuation implements Continuation<Bitmap, Object> {

    final Filter filter;

    final FilterViewHolder holder;

    ThumbnailContinuation(FilterViewHolder filterViewHolder, Filter filter) {
        this.holder = filterViewHolder;
        this.filter = filter;
    }


    @Override
    public Object then(Task<Bitmap> task) throws Exception {
        if (!task.isCancelled() && !task.isFaulted() && this.filter.id == ((Integer) this.holder.iconView.getTag()).intValue()) {
            Bitmap bitmap = task.getResult();
            this.holder.iconView.setImageBitmap(bitmap);
        }
        return null;
    }
}
