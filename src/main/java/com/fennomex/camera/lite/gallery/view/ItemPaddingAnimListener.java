/*
 * Applies a ValueAnimator's current value as equal padding on all four sides of the photo view's
 * item layout. The animator must produce Integer values, or the cast fails.
 */
package com.fennomex.camera.lite.gallery.view;

import android.animation.ValueAnimator;

class ItemPaddingAnimListener implements
    ValueAnimator.AnimatorUpdateListener {

  final CommonSelectablePhotoView photoView;

  ItemPaddingAnimListener(CommonSelectablePhotoView view) {
    this.photoView = view;
  }


  @Override
  public void onAnimationUpdate(ValueAnimator va) {
    int padding = (Integer) va.getAnimatedValue();
    photoView.itemLayout.setPadding(padding, padding, padding, padding);
  }

}
