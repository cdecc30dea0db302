/*
 * Extends the single-touch detector so that motion is read from one tracked pointer within a
 * multi-touch event. onTouchEvent updates the tracked pointer id on down, up, cancel and
 * pointer-up. It then resolves that id to an index in the current event and passes the event to
 * the base class. The base class reads coordinates through the getEventX/getEventY overrides here,
 * which use that index.
 */
package org.ellalor.account.ui.component.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;

import org.ellalor.account.ui.component.cropview.MotionEventCompat2;

public class PointerGestureDetector extends TouchGestureDetector {
	/**
	 * Id of the pointer whose coordinates drive scrolling; it is INVALID_POINTER_ID between
	 * gestures.
	 */
	protected int activePointerId = MotionEvent.INVALID_POINTER_ID;
	/**
	 * Position of that pointer inside the current event, recomputed on every event because indices
	 * shift as pointers come and go.
	 */
	protected int activePointerIndex = 0;

	public PointerGestureDetector(final Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		final int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = event.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			final int pointerIndex = MotionEventCompat2.getActionIndex(event.getAction());
			final int pointerId = event.getPointerId(pointerIndex);
			// The active pointer went up, so follow the other one
			if (pointerId == activePointerId) {
				// Follows the other of the first two pointers: if index 0 lifted, follow index 1,
				// otherwise follow index 0. Resetting lastX/lastY to its position keeps the base
				// class from treating the jump between fingers as a scroll delta.
				final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
				activePointerId = event.getPointerId(newPointerIndex);
				lastX = event.getX(newPointerIndex);
				lastY = event.getY(newPointerIndex);
			}
			break;
		}

		// With no active pointer, falls back to pointer id 0; findPointerIndex gives -1 when the
		// id is not in this event.
		activePointerIndex = event.findPointerIndex((activePointerId != MotionEvent.INVALID_POINTER_ID) ? activePointerId : 0);
		return super.onTouchEvent(event);
	}

	@Override
	float getEventX(final MotionEvent event) {
		// If reading at the stored index throws, the primary pointer's coordinate is used instead.
		try {
			return event.getX(activePointerIndex);
		} catch (final Exception e) {
			return event.getX();
		}
	}

	@Override
	float getEventY(final MotionEvent event) {
		try {
			return event.getY(activePointerIndex);
		} catch (final Exception e) {
			return event.getY();
		}
	}
}
