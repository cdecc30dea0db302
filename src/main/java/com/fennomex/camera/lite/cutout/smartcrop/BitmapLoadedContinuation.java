/*
 * Stores the loaded bitmap on the crop panel, records its size as the preview size, sets up the
 * drawing view and then notifies the holder.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

class BitmapLoadedContinuation implements Continuation<Bitmap, Object> {
    final OperationUISmartCrop crop;

    BitmapLoadedContinuation(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public Object then(Task<Bitmap> task) throws Exception {
        this.crop.sourceBitmap = task.getResult();
        // A null result leaves sourceBitmap null and skips the preview size, the view setup and
        // the holder callback.
        if (this.crop.sourceBitmap != null) {
            this.crop.previewHeight = this.crop.sourceBitmap.getHeight();
            this.crop.previewWidth = this.crop.sourceBitmap.getWidth();
            this.crop.ensureGraffitiView();
            if (this.crop.smartCropHolder != null) {
                this.crop.smartCropHolder.onBitmapLoaded(this.crop.sourceBitmap);
            }
        }
        return null;
    }
}
