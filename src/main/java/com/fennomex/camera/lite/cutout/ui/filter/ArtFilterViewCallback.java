/*
 * Applies a finished art-filter bitmap to one sticker. It stores the bitmap as the owner's
 * filteredBitmap so a later save or release can reach it, swaps it into the sticker, redraws the
 * canvas stickers and hides the loading overlay shown before the task began.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;
import com.fennomex.camera.lite.cutout.ui.loading.OperationLoadingLayout;
import com.fennomex.camera.lite.sticker.BitmapSticker;

class ArtFilterViewCallback implements FilterProcessor.ArtFilterApplyCallback {
    final FilterProcessor owner;
    final BitmapSticker sticker;
    final CutOutEditCanvasView canvasView;
    final OperationLoadingLayout loadingLayout;

    ArtFilterViewCallback(FilterProcessor filterProcessor,
                          BitmapSticker bitmapSticker,
                          CutOutEditCanvasView cutOutEditCanvasView,
                          OperationLoadingLayout operationLoadingLayout) {
        this.owner = filterProcessor;
        this.sticker = bitmapSticker;
        this.canvasView = cutOutEditCanvasView;
        this.loadingLayout = operationLoadingLayout;
    }

    @Override
    public void onArtFilterApplied(Bitmap bitmap, boolean showingFilteredPreview) {
        this.owner.filteredBitmap = bitmap;
        this.sticker.setSourceBitmap(this.owner.filteredBitmap);
        this.canvasView.resetStickers();
        this.loadingLayout.hideLoading();
    }
}
