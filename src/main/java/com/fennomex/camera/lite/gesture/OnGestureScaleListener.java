package com.fennomex.camera.lite.gesture;

/**
 * Hears a pinch: each step's change of the fingers' distance as a factor, around their midpoint.
 */
public interface OnGestureScaleListener {
    void onScale(float scale, float xCenter, float yCenter);
}
