/*
 * Delivers a GL-filtered sticker bitmap. It stores the bitmap in the owner's filteredBitmap for a
 * later save, sets it as the sticker's source and resets the canvas stickers so the change is
 * drawn. Unlike ArtFilterViewCallback, it hides no overlay.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;
import com.fennomex.camera.lite.sticker.BitmapSticker;

class StickerFilterCallback implements FilterProcessor.FilterApplyCallback {
    final FilterProcessor owner;
    final BitmapSticker sticker;
    final CutOutEditCanvasView canvasView;

    StickerFilterCallback(FilterProcessor filterProcessor, BitmapSticker bitmapSticker, CutOutEditCanvasView cutOutEditCanvasView) {
        this.owner = filterProcessor;
        this.sticker = bitmapSticker;
        this.canvasView = cutOutEditCanvasView;
    }

    @Override
    public void onFilterApplied(Bitmap bitmap) {
        this.owner.filteredBitmap = bitmap;
        this.sticker.setSourceBitmap(this.owner.filteredBitmap);
        this.canvasView.resetStickers();
    }
}
