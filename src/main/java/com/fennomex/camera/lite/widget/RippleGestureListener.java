/*
 * Gesture callbacks for a MaterialRippleLayout that track whether the child handled a long press.
 */
package com.fennomex.camera.lite.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Hands a long press on to the child view
class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
  final MaterialRippleLayout layout;

  RippleGestureListener(MaterialRippleLayout layout) {
    this.layout = layout;
  }

  @Override public boolean onDown(MotionEvent event) {
    // Reset at the start of each gesture so an earlier long press does not carry over.
    layout.performedLongPress = false;
    return super.onDown(event);
  }

  @Override public void onLongPress(MotionEvent event) {
    // Holds whether the child took the long click; only then may a ripple start, with no end
    // action, and the pending press is cancelled.
    layout.performedLongPress = layout.childView.performLongClick();
    if (layout.performedLongPress) {
      if (layout.rippleOnLongPress) {
        layout.startRipple(null);
      }
      layout.cancelPressedEvent();
    }
  }
}
