package org.ellalor.account.ui.component.cropview.gesture;

import android.view.MotionEvent;

/**
 * Turns the crop view's touches into drags, flings and pinches for its GestureListener.
 */
public interface GestureHandler {

	boolean onTouchEvent(MotionEvent event);

	boolean isScaling();

	void setGestureListener(GestureListener listener);
}
