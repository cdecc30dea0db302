/*
 * Starts the guide slide: an offset animates from 0 to the seekbar width over 500 ms. The width is
 * read when the runnable runs, after layout. One listener moves the thumb and hand; another swaps
 * drawables at the end.
 */
package com.fennomex.camera.lite.window;

import android.animation.ValueAnimator;

class PermissionGuideRunnable implements Runnable {

  final PermissionGuideImageView view;

  PermissionGuideRunnable(PermissionGuideImageView view) {
    this.view = view;
  }

  @Override
  public void run() {
    int x = view.seekbarBackground.getWidth();
    view.animator = ValueAnimator.ofInt(0, x);
    view.animator.addUpdateListener(new PermissionGuideUpdateListener(this));
    view.animator.addListener(new PermissionGuideAnimatorListener(this));
    view.animator.setDuration(500);
    view.animator.start();
  }
}
