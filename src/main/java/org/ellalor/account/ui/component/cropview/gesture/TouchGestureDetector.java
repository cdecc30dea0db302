/*
 * Turns a stream of touch events into scroll and fling callbacks. A down event starts a velocity
 * tracker and records the start point. Moves become scroll deltas once the travel passes the touch
 * slop. An up event computes velocity and may fling, and both up and cancel release the tracker.
 * Coordinates come through getEventX/getEventY so that subclasses can choose which pointer to
 * read.
 */
package org.ellalor.account.ui.component.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector implements GestureHandler {
	/**
	 * Minimum travel in pixels, scaled for the display, before movement counts as a drag.
	 */
	protected final float touchSlop;
	/**
	 * Minimum speed in pixels per second, on either axis, for an up event to become a fling.
	 */
	protected final float minFlingVelocity;

	protected VelocityTracker velocityTracker;
	/**
	 * Point that deltas are measured from; updated only while dragging.
	 */
	protected float lastX;
	protected float lastY;

	protected boolean dragging;
	protected GestureListener listener;

	public TouchGestureDetector(final Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Compares the unmasked action, so pointer-down and pointer-up events match no case here.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
			}

			lastX = getEventX(event);
			lastY = getEventY(event);
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float x = getEventX(event);
			final float y = getEventY(event);
			// Until dragging starts, lastX/lastY stay at the down point, so dx and dy measure
			// total travel. With a slop of 8, a move to (5,6) gives about 7.8 and is ignored; a
			// later move to (6,7) gives about 9.2 and starts the drag.
			final float dx = x - lastX;
			final float dy = y - lastY;

			if (!dragging) {
				// Use Pythagoras to see if drag length is larger than touch slop
				dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (dragging) {
				// Once dragging, each move reports only the step since the previous move.
				listener.onScroll(dx, dy);

				lastX = x;
				lastY = y;

				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (velocityTracker != null) {
					lastX = getEventX(event);
					lastY = getEventY(event);

					// Compute velocity in pixels per second
					velocityTracker.addMovement(event);
					// A unit of 1000 gives the velocity in pixels per second.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity();
					final float vY = velocityTracker.getYVelocity();

					// If the velocity reaches minVelocity, perform a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// The velocities are negated, so the listener receives the opposite of the
						// finger's direction.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}

		return true;
	}

	float getEventX(final MotionEvent event) {
		return event.getX();
	}

	float getEventY(final MotionEvent event) {
		return event.getY();
	}

	@Override
	public boolean isScaling() {
		return false;
	}

	@Override
	public void setGestureListener(final GestureListener listener) {
		this.listener = listener;
	}
}
