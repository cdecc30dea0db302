/*
 * Adds pinch detection on top of pointer tracking. Every event goes first to a platform
 * ScaleGestureDetector, whose callbacks go to a ScaleListener built with this detector, and then
 * to the drag logic. isScaling reports whether a pinch is under way.
 */
package org.ellalor.account.ui.component.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleTouchDetector extends PointerGestureDetector {
	protected final ScaleGestureDetector scaleDetector;

	public ScaleTouchDetector(final Context context) {
		super(context);
		final ScaleListener scaleListener = new ScaleListener(this);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The scale detector sees each event before the drag and fling logic runs.
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
