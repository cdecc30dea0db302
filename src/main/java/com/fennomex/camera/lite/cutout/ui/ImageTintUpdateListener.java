/*
 * Per-frame update for the fade-in half of the photo highlight. The int from ofInt, rising from 0
 * to 102, is the alpha of a fixed-RGB colour filter set on the image view each frame.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.widget.ImageView;

class ImageTintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final CutOutEditCanvasView view;
  final ImageView imageView;

  ImageTintUpdateListener(CutOutEditCanvasView canvasView, ImageView imageView) {
    this.view = canvasView;
    this.imageView = imageView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    int aLong = (int)valueAnimator.getAnimatedValue();
    imageView.setColorFilter(Color.argb(aLong, 255, 30, 95));
  }
}
