/*
 * Scales a CommonSelectablePhotoView's image uniformly, setting both X and Y scale to each frame's
 * animated value.
 */
package com.fennomex.camera.lite.gallery.view;

import android.animation.ValueAnimator;

class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final CommonSelectablePhotoView view;

  ScaleAnimatorUpdateListener(CommonSelectablePhotoView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator p1) {
    // The animator must produce Float values, and 1.0 is the natural size.
    float value = (float) p1.getAnimatedValue();
    this.view.imageView.setScaleX(value);
    this.view.imageView.setScaleY(value);
  }
}
