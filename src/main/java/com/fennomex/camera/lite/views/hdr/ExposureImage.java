/*
 * Holds one exposure of an HDR set: its bitmap, the RenderScript allocation for it, its measured
 * luminance and its index.
 */
package com.fennomex.camera.lite.views.hdr;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

class ExposureImage {
    final HdrProcessor processor;
    /**
     * Supplies the brightness that LuminanceComparator uses to order exposures.
     */
    final HdrProcessor.LuminanceInfo luminanceInfo;
    final Bitmap bitmap;
    final Allocation allocation;
    final int index;

    ExposureImage(HdrProcessor processor, HdrProcessor.LuminanceInfo luminanceInfo,
                  Bitmap bitmap, Allocation allocation, int index) {
        this.processor = processor;
        this.luminanceInfo = luminanceInfo;
        this.bitmap = bitmap;
        this.allocation = allocation;
        this.index = index;
    }
}
