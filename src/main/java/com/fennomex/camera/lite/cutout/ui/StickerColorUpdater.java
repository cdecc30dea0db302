/*
 * Animator listener that recolors a BitmapSticker on every frame: the animated integer becomes the
 * alpha of a fixed RGB color (255, 30, 95), and the sticker view is invalidated so the new color
 * is drawn.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.StickerView;

class StickerColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CutOutEditCanvasView canvas;
    final BitmapSticker sticker;
    final StickerView stickerView;

    StickerColorUpdater(CutOutEditCanvasView cutOutEditCanvasView, BitmapSticker bitmapSticker, StickerView stickerView) {
        this.canvas = cutOutEditCanvasView;
        this.sticker = bitmapSticker;
        this.stickerView = stickerView;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt; a Float
        // value would throw ClassCastException at this cast.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // the animated value is the alpha of the highlight color
        this.sticker.setColor(Color.argb(intValue, 255, 30, 95));
        this.stickerView.invalidate();
    }
}
