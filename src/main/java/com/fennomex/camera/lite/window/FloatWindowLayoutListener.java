/*
 * Runs once, after the float layout's first layout, and then unregisters itself.
 */
package com.fennomex.camera.lite.window;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

class FloatWindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final FloatWindowLayout layout;

  FloatWindowLayoutListener(FloatWindowLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onGlobalLayout() {
    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    if (layout.animEnabled) {
      // Height is only valid after layout. The view then animates from fully above its place down
      // to offset 0 over 300 ms.
      layout.translationHeight = layout.getHeight();
      layout.animator = ObjectAnimator.ofFloat(layout, "translationY", -layout.translationHeight, 0);
      layout.animator.setDuration(300);
      layout.animator.start();
    }
  }
}
