/*
 * Runs refineSelection over a rectangle that covers the whole source bitmap, passing null for the
 * two middle arguments and the drawer's paint size cut to an int.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

class ApplyMaskRunnable implements Runnable {
    final OperationUISmartCrop crop;

    ApplyMaskRunnable(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public void run() {
        this.crop.refineSelection(new int[]{0, 0, this.crop.sourceBitmap.getWidth(), this.crop.sourceBitmap.getHeight()}, null, null, (int) this.crop.graffitiDrawer.getPaintSize());
    }
}
