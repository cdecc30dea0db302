package com.fennomex.camera.lite.gesture;

/**
 * Hears a two-finger drag: each step's move of the fingers' midpoint, then the release velocity.
 */
public interface OnGestureDragListener {
    void onDrag(float dx, float dy);

    void onDragEnd(float velocityX, float velocityY);
}
