/*
 * Delivers a GL-filtered background. It stores the bitmap as the owner's filteredBitmap so
 * processOperation can save it, then shows it on the canvas. No overlay is touched, since this
 * path opens none.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;

class FilterViewCallback implements FilterProcessor.FilterApplyCallback {
    final FilterProcessor owner;
    final CutOutEditCanvasView canvasView;

    FilterViewCallback(FilterProcessor filterProcessor, CutOutEditCanvasView cutOutEditCanvasView) {
        this.owner = filterProcessor;
        this.canvasView = cutOutEditCanvasView;
    }

    @Override
    public void onFilterApplied(Bitmap bitmap) {
        this.owner.filteredBitmap = bitmap;
        this.canvasView.setBitmap(bitmap);
    }
}
