/*
 * Double tap toggles zoom on a ZoomAdjustImageView: below doubleTapScale it animates up to that
 * scale around the tap point, otherwise back to baseScale. Taps before layout or during a running
 * auto-scale are swallowed.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomAdjustDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomAdjustImageView view;

    ZoomAdjustDoubleTapListener(ZoomAdjustImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!view.hasLaidOut) {
            return true;
        }
        if (view.isAutoScaling) {
            return true;
        }
        float x = e.getX();
        float y = e.getY();
        if (view.getScale() < view.doubleTapScale) {
            // The runnable starts 16 ms later, and isAutoScaling blocks further taps until the
            // flag is cleared.
            view.postDelayed(view.new AutoScaleRunnable(view.doubleTapScale, x, y), 16);
            view.isAutoScaling = true;
        } else {
            view.postDelayed(view.new AutoScaleRunnable(view.baseScale, x, y), 16);
            view.isAutoScaling = true;
        }
        return true;
    }
}
