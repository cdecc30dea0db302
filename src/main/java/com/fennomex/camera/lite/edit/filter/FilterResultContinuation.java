/*
 * Shows a finished filter render on the UI thread, unless the panel was reset since it loaded its
 * bitmap, and keeps the render as the filtered bitmap; a null result triggers the low-memory
 * warning instead.
 */
package com.fennomex.camera.lite.edit.filter;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

class FilterResultContinuation implements Continuation<Bitmap, Object> {
    private final FilterPanel panel;

    FilterResultContinuation(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public Object then(Task<Bitmap> task) throws Exception {
        if (!task.isCancelled() && !task.isFaulted()) {
            Bitmap result = task.getResult();

            if (result != null) {
                if (panel.bitmapLoaded) {
                    panel.previewView.setPhotoBitmap(result);
                    panel.filteredBitmap = result;
                }
            } else {
                panel.showLowMemoryWarning();
            }
        }
        return null;
    }
}
