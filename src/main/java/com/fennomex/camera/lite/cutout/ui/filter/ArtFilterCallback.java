/*
 * Receives the result of an art filter. It stores the bitmap on the owning FilterProcessor as its
 * current filtered result, shows it in the canvas view, then hides the loading overlay. The
 * isGLFilter flag is not read here.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;
import com.fennomex.camera.lite.cutout.ui.loading.OperationLoadingLayout;

class ArtFilterCallback implements FilterProcessor.ArtFilterApplyCallback {
    final FilterProcessor owner;
    final CutOutEditCanvasView view;
    final OperationLoadingLayout loadingLayout;

    ArtFilterCallback(FilterProcessor owner, CutOutEditCanvasView view, OperationLoadingLayout loadingLayout) {
        this.owner = owner;
        this.view = view;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onArtFilterApplied(Bitmap bitmap, boolean isGLFilter) {
        owner.filteredBitmap = bitmap;
        view.setBitmap(bitmap);
        loadingLayout.hide();
    }
}
