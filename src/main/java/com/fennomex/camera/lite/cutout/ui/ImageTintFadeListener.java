/*
 * Per-frame update for the fade-out half of the photo highlight. The animated int, falling from
 * 102 to 0 in this view, becomes the alpha of a fixed-RGB colour filter on the image view.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.widget.ImageView;

class ImageTintFadeListener implements ValueAnimator.AnimatorUpdateListener {
  final CutOutEditCanvasView view;
  final ImageView imageView;

  ImageTintFadeListener(CutOutEditCanvasView canvasView, ImageView imageView) {
    this.view = canvasView;
    this.imageView = imageView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    int aLong = (int)valueAnimator.getAnimatedValue();
    imageView.setColorFilter(Color.argb(aLong, 255, 30, 95));
  }
}
