/*
 * Double tap toggles zoom on a ZoomImageView: below midScale it animates up to midScale centred on
 * the tap, otherwise back to baseScale. Each animation is posted 16 ms later, and isAutoScaling
 * makes taps during it do nothing.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomImageView view;

    ZoomDoubleTapListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.isAutoScaling) {
            return true;
        }
        float x = e.getX();
        float y = e.getY();
        if (view.getScale() < view.midScale) {
            view.postDelayed(view.new AutoScaleRunnable(view.midScale, x, y), 16);
            view.isAutoScaling = true;
        } else {
            view.postDelayed(view.new AutoScaleRunnable(view.baseScale, x, y), 16);
            view.isAutoScaling = true;
        }
        return true;
    }
}
