/*
 * Ripple animation listener for a MaterialRippleLayout; Animator also calls onAnimationEnd after a
 * cancel, so this runs then too.
 */
package com.fennomex.camera.lite.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Resets the ripple and runs the pending action once the animation ends
class RippleEndListener extends AnimatorListenerAdapter {
  final MaterialRippleLayout layout;
  final Runnable endAction;

  RippleEndListener(MaterialRippleLayout layout, Runnable endAction) {
    this.layout = layout;
    this.endAction = endAction;
  }

  @Override public void onAnimationEnd(Animator animator) {
    // Non-persistent ripples drop to radius 0 and get their alpha back from the layout's
    // rippleAlpha.
    if (!layout.ripplePersistent) {
      layout.setRadius(0);
      layout.setRippleAlpha(layout.rippleAlpha);
    }
    // The action runs only when delayClick is set, and a null action is skipped.
    if (endAction != null && layout.delayClick) {
      endAction.run();
    }
    layout.childView.setPressed(false);
  }
}
