/*
 * Applies a ValueAnimator's current value to the photo view's image as equal X and Y scale. The
 * animator must produce Float values, or the cast fails.
 */
package com.fennomex.camera.lite.gallery.view;

import android.animation.ValueAnimator;

class ImageScaleListener implements ValueAnimator.AnimatorUpdateListener {

  final CommonSelectablePhotoView photoView;

  ImageScaleListener(CommonSelectablePhotoView photoView) {
    this.photoView = photoView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator va) {
    float scale = (Float) va.getAnimatedValue();
    photoView.imageView.setScaleX(scale);
    photoView.imageView.setScaleY(scale);
  }

}
