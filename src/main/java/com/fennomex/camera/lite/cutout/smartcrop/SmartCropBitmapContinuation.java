package com.fennomex.camera.lite.cutout.smartcrop;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

/**
 * A null result means no cutout was produced. Loading is hidden, the original imagePath is
 * reported as the result and the listener's prepare() ends the operation without processing: it
 * finishes loading and clears the busy state, and the editor stays open.
 */
class SmartCropBitmapContinuation implements Continuation<Bitmap, Object> {
    final OperationUISmartCrop crop;

    SmartCropBitmapContinuation(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public Object then(Task<Bitmap> task) throws Exception {
        Bitmap bitmap = task.getResult();
        if (bitmap != null) {
            this.crop.processBitmap(bitmap);
        } else {
            this.crop.hideLoading();
            if (this.crop.operationListener != null) {
                this.crop.operationListener.onLoadingResult(0, this.crop.imagePath, this.crop.extraName, this.crop.operationId);
                this.crop.operationListener.prepare();
            }
            // Set after the listener calls, the same as in the success path.
            this.crop.isSaving = true;
        }
        return null;
    }
}
