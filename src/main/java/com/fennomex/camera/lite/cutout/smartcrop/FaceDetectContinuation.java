/*
 * Finishes face detection on the panel. It hides loading and rethrows any task error. On a true
 * result it loads selectionRect into the drawer as the mask, and it calls onImageReady when
 * loadMask reports success.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import bolts.Continuation;
import bolts.Task;

class FaceDetectContinuation implements Continuation<Boolean, Object> {
    final OperationUISmartCrop crop;

    FaceDetectContinuation(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {
        // The result is read before the fault check, so a faulted task gives false here and then
        // throws below.
        boolean booleanValue = Boolean.TRUE.equals(task.getResult());
        this.crop.hideLoading();
        if (task.isFaulted()) {
            throw task.getError();
        }
        if (booleanValue) {
            if (this.crop.graffitiDrawer != null) {
                OperationUISmartCrop operationUISmartCrop = this.crop;
                operationUISmartCrop.hasPendingSelection = operationUISmartCrop.graffitiDrawer.loadMask(this.crop.selectionRect, this.crop.sourceBitmap.getWidth(), this.crop.sourceBitmap.getHeight());
            }
            if (this.crop.hasPendingSelection) {
                this.crop.onImageReady();
            }
        }
        return null;
    }
}
