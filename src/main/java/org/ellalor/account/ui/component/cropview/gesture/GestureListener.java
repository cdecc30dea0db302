package org.ellalor.account.ui.component.cropview.gesture;

/**
 * What a GestureHandler reports: a drag by (dx, dy), a fling from a point with its velocity, and a
 * pinch by a factor around a focus point.
 */
public interface GestureListener {

	void onScroll(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
