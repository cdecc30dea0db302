package com.fennomex.camera.lite.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Two-finger gestures: moving both fingers drags (the midpoint's move), spreading or pinching
 * scales (the ratio of the fingers' distance to the last one, around the midpoint). A gesture
 * lasts from the second finger down to the second-last finger up.
 */
public class MultiTouchGestureDetector {
    private final OnGestureDragListener dragListener;
    private final OnGestureScaleListener scaleListener;
    private VelocityTracker velocityTracker;
    private boolean inProgress;
    private float lastFocusX;
    private float lastFocusY;
    private float lastSpan;

    public MultiTouchGestureDetector(OnGestureDragListener dragListener, OnGestureScaleListener scaleListener) {
        this.dragListener = dragListener;
        this.scaleListener = scaleListener;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    inProgress = true;
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    remember(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() < 2) {
                    break;
                }
                if (!inProgress) {
                    // the second finger's down went elsewhere (an intercepted touch): start here
                    inProgress = true;
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    remember(event);
                    break;
                }
                velocityTracker.addMovement(event);
                float focusX = (event.getX(0) + event.getX(1)) / 2f;
                float focusY = (event.getY(0) + event.getY(1)) / 2f;
                float span = span(event);
                if (dragListener != null && (focusX != lastFocusX || focusY != lastFocusY)) {
                    dragListener.onDrag(focusX - lastFocusX, focusY - lastFocusY);
                }
                if (scaleListener != null && lastSpan > 0 && span > 0 && span != lastSpan) {
                    scaleListener.onScale(span / lastSpan, focusX, focusY);
                }
                lastFocusX = focusX;
                lastFocusY = focusY;
                lastSpan = span;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (inProgress && event.getPointerCount() == 2) {
                    end(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    end(event);
                }
                break;
            default:
                break;
        }
        return inProgress;
    }

    private void remember(MotionEvent event) {
        lastFocusX = (event.getX(0) + event.getX(1)) / 2f;
        lastFocusY = (event.getY(0) + event.getY(1)) / 2f;
        lastSpan = span(event);
    }

    private void end(MotionEvent event) {
        inProgress = false;
        float vx = 0;
        float vy = 0;
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(1000);
            vx = velocityTracker.getXVelocity();
            vy = velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (dragListener != null) {
            dragListener.onDragEnd(vx, vy);
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
