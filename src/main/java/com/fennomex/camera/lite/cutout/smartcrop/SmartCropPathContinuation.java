/*
 * Hides loading, hands the saved image path to the operation listener, calls prepare and then
 * marks the panel as saving.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import bolts.Continuation;
import bolts.Task;

class SmartCropPathContinuation implements Continuation<String, Object> {
    final OperationUISmartCrop crop;

    SmartCropPathContinuation(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public Object then(Task<String> task) throws Exception {
        // The path comes from the preceding save task; if that task failed, getResult is null and
        // null is reported.
        String path = task.getResult();
        this.crop.hideLoading();
        if (this.crop.operationListener != null) {
            this.crop.operationListener.onLoadingResult(0, path, this.crop.extraName, this.crop.operationId);
            this.crop.operationListener.prepare();
        }
        // isSaving is set even when no listener is attached.
        this.crop.isSaving = true;
        return null;
    }
}
