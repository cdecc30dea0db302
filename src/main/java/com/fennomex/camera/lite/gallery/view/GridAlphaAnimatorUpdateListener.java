/*
 * Drives a fade-and-zoom of the GridFragment's grid container. On each animator frame, the same
 * animated float is applied to alpha and to both scales.
 */
package com.fennomex.camera.lite.gallery.view;

import android.animation.ValueAnimator;

class GridAlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final GridFragment fragment;

  GridAlphaAnimatorUpdateListener(GridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator p1) {
    // The animator must produce Float values. For example, 0.5 gives half opacity at half size on
    // both axes.
    final float alpha = (float) p1.getAnimatedValue();
    this.fragment.gridViewParent.setAlpha(alpha);
    this.fragment.gridViewParent.setScaleX(alpha);
    this.fragment.gridViewParent.setScaleY(alpha);
  }
}
