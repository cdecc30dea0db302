/*
 * Passes the crop panel's source bitmap, with a rectangle, a contour array, a point list and a
 * count, to MakeupProcessor.parseMakeup, then sets isProcessing on the panel.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import com.fennomex.camera.lite.makeup.MakeupProcessor;

import java.util.List;

class ContourRunnable implements Runnable {
    final int[] contour;
    final OperationUISmartCrop crop;
    final int[] rect;
    final MakeupProcessor processor;
    final List points;
    final int count;

    ContourRunnable(OperationUISmartCrop operationUISmartCrop, MakeupProcessor makeupProcessor, int[] rect, int[] contour, List list, int count) {
        this.crop = operationUISmartCrop;
        this.processor = makeupProcessor;
        this.rect = rect;
        this.contour = contour;
        this.points = list;
        this.count = count;
    }

    @Override
    public void run() {
        this.processor.parseMakeup(this.crop.sourceBitmap, this.rect, this.contour, this.points, this.count);
        // The flag is set only after parseMakeup returns, so an exception from it leaves
        // isProcessing unchanged.
        this.crop.isProcessing = true;
    }
}
