/*
 * Per-frame update for the fade-out half of a sticker highlight. The animated alpha, falling from
 * 102 to 0, is set as the sticker's colour with fixed RGB values.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.StickerView;

class StickerColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final CutOutEditCanvasView view;

  final BitmapSticker operation;

  final StickerView stickerView;

  StickerColorAnimatorListener(CutOutEditCanvasView canvasView, BitmapSticker op, StickerView targetView) {
    this.view = canvasView;
    this.operation = op;
    this.stickerView = targetView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    int aLong = (int) valueAnimator.getAnimatedValue();
    operation.setColor(Color.argb(aLong, 255, 30, 95));
    // Invalidating the sticker view on every frame makes the colour change appear on screen.
    stickerView.invalidate();
  }
}
