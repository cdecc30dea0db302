/*
 * Tracks long presses for a MaterialRippleLayout. Each touch-down clears hasPerformedLongPress,
 * and a long press records whether the child view consumed performLongClick.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MaterialRippleLayout layout;

    RippleGestureListener(MaterialRippleLayout ripple) {
        layout = ripple;
    }

    public boolean onDown(MotionEvent e) {
        layout.hasPerformedLongPress = false;
        return super.onDown(e);
    }

    public void onLongPress(MotionEvent event) {
        layout.hasPerformedLongPress = layout.childView.performLongClick();
        // Only when the child handled the long click does this optionally start a ripple and
        // cancel the pending pressed event; otherwise the press continues normally.
        if (layout.hasPerformedLongPress) {
            if (layout.rippleOnLongPress) {
                layout.startRipple(null);
            }
            layout.cancelPressedEvent();
        }
    }
}
