/*
 * Runs once before the first draw and then removes itself. It fixes the background view's layout
 * params at its current pixel size, so later layouts keep that size, and then aligns the guide
 * views. Returning false cancels this draw pass, so the next frame shows the new positions.
 */
package com.fennomex.camera.lite.window;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class PermissionGuidePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  final PermissionGuideImageView view;

  PermissionGuidePreDrawListener(PermissionGuideImageView view) {
    this.view = view;
  }

  @Override
  public boolean onPreDraw() {
    view.seekbarBackground.getViewTreeObserver().removeOnPreDrawListener(this);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.backgroundView.getLayoutParams();
    params.width = view.backgroundView.getWidth();
    params.height = view.backgroundView.getHeight();
    view.backgroundView.setLayoutParams(params);
    view.alignViews();
    return false;
  }
}
