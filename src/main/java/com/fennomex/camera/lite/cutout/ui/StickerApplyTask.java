/*
 * Runnable that highlights a sticker on a CutOutEditCanvasView: it ends running animators, starts
 * the sticker color animation with the false flag, and refreshes the tag view. On its first run it
 * marks the canvas ready, adds a centered foreground tag, and posts a second tag refresh 1100 ms
 * later.
 */
package com.fennomex.camera.lite.cutout.ui;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.cutout.animation.StickerTagHelper;
import com.fennomex.camera.lite.sticker.BitmapSticker;

class StickerApplyTask implements Runnable {
    final CutOutEditCanvasView canvas;
    final BitmapSticker sticker;

    StickerApplyTask(CutOutEditCanvasView cutOutEditCanvasView, BitmapSticker bitmapSticker) {
        this.canvas = cutOutEditCanvasView;
        this.sticker = bitmapSticker;
    }

    public void run() {
        this.canvas.endAnimators();
        this.canvas.animateStickerColor(this.sticker, this.canvas.stickerLayout.getStickerView(), false);
        this.canvas.stickerLayout.getTagView().refresh();
        // the foreground tag is added only the first time
        if (!this.canvas.ready) {
            this.canvas.ready = true;
            StickerTagHelper.addTagAtLayoutCenter(this.canvas.stickerLayout, this.canvas.getContext().getString(R.string.foreground));
            this.canvas.stickerLayout.postDelayed(new DelayedTagRefresher(this), 1100);
        }
    }
}
