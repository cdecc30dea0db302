/*
 * Callback for passing a motion event along; implementations return whether they handled it.
 */
package com.fennomex.camera.lite.camera.complete.touch;

import android.view.MotionEvent;

public interface TouchEventDispatcher {
    boolean dispatchTouchEvent(MotionEvent motionEvent);
}
