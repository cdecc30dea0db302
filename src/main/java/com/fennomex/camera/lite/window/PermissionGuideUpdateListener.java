/*
 * On each frame, moves the thumb and the hand by the same offset from their resting positions; for
 * example, offset 50 moves a thumb resting at 140 to 190.
 */
package com.fennomex.camera.lite.window;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

class PermissionGuideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final PermissionGuideRunnable owner;

  PermissionGuideUpdateListener(PermissionGuideRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    int t = (int) animation.getAnimatedValue();
    ViewCompat.setTranslationX(owner.view.seekbarThumb, owner.view.thumbX + t);
    ViewCompat.setTranslationX(owner.view.handView, owner.view.handX + t);
  }
}
