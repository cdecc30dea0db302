/*
 * Hides the crop panel's loading indicator, so that step can be posted as a Runnable.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

class RefreshRunnable implements Runnable {
    final OperationUISmartCrop crop;

    RefreshRunnable(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public void run() {
        this.crop.hideLoading();
    }
}
