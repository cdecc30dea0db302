/*
 * Turns raw touch events into taps, swipes, scroll deltas and pinch-zoom callbacks for one
 * Listener. Each event enters through handleTouch, which first offers it to the listener's
 * onIntercept and then advances a small gesture state. A second finger starts a pinch driven by an
 * Android ScaleGestureDetector, a drag past the touch slop reports a swipe, and a quick release
 * with no gesture reports a tap. Copies of the down event and the previous event are kept with
 * MotionEvent.obtain and recycled when replaced. After a pinch ends, events are refused until the
 * next ACTION_DOWN.
 */
package com.pribetix.camera.view.camera;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.photoeditor.cutpaste.R;

public class CameraTouchHandler implements ScaleGestureDetector.OnScaleGestureListener {
    private Listener listener = null;

    // Touch state.
    private static final int STATE_NONE = 0;
    private static final int STATE_PINCH = 1;
    // The states after gestures completed.
    private static final int STATE_DONE_SWIPING = 2;
    /**
     * After a swipe the state is STATE_DONE_SWIPING, which only keeps the release from counting as
     * a tap. STATE_NEED_RESET makes handleTouch return false for every event except ACTION_DOWN,
     * which restarts at STATE_NONE.
     */
    private static final int STATE_NEED_RESET = 3;

    private static int tapTimeout;
    private int touchSlop;
    private int gestureState;

    private MotionEvent previousEvent;

    private ScaleGestureDetector scaleDetector;

    /**
     * Anchor for taps and swipe distance: the ACTION_DOWN copy, replaced by the current move each
     * time a swipe is reported. It is null until the first down reaches this handler.
     */
    private MotionEvent downEvent;
    /**
     * Kept so onScaleBegin and onScaleEnd can tell whether the detector called them during an
     * ACTION_MOVE.
     */
    private MotionEvent currentEvent;

    public CameraTouchHandler(Context context, Listener listener) {
        this.listener = listener;
        touchSlop = (int) context.getResources().getDimension(R.dimen.pie_touch_slop);
        tapTimeout = ViewConfiguration.getTapTimeout();
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureState = STATE_NONE;
    }

    /**
     * Deltas are down minus current, so a finger moving right gives a negative deltaX; the larger
     * absolute axis wins and ties go vertical. Example: down at (100,100) and now at (160,110)
     * gives deltaX = -60 and deltaY = -10, so the horizontal branch returns DIR_NEXT. Now at
     * (105,40) gives deltaY = 60, so it returns DIR_UP.
     */
    private int getSwipeDirection(MotionEvent event) {
        float deltaX = downEvent.getX() - event.getX();
        float deltaY = downEvent.getY() - event.getY();
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            if (deltaX < 0) {
                return Listener.DIR_NEXT;
            }
            return Listener.DIR_PREV;
        }
        if (deltaY < 0) {
            return Listener.DIR_DOWN;
        }
        return Listener.DIR_UP;
    }

    /**
     * Returns whether the event was consumed; with no listener every event is consumed and
     * ignored. onDown is reported for each ACTION_DOWN even when the listener then intercepts it,
     * and an intercepted event changes no state.
     */
    public boolean handleTouch(MotionEvent event) {
        this.currentEvent = event;
        if (listener == null) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            listener.onDown();
        }
        if (listener.onIntercept(event)) {
            return true;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureState = STATE_NONE;
            if (downEvent != null) {
                downEvent.recycle();
            }
            downEvent = MotionEvent.obtain(event);
            // The down is fed to the scale detector so it sees the gesture from its start.
            scaleDetector.onTouchEvent(event);
        } else if (gestureState == STATE_NEED_RESET) {
            // After a finished pinch, the remaining pointers are ignored until the next down, so
            // lifting the last finger does not turn into a swipe or tap.
            return false;
        } else if (gestureState == STATE_PINCH) {
            // A detector that was never in progress does not report an end itself, so the end is
            // reported here instead. This keeps the ZOOM_BEGIN sent on the second finger's down
            // paired with a ZOOM_END.
            boolean wasInProgress = scaleDetector.isInProgress();
            scaleDetector.onTouchEvent(event);

            if (!scaleDetector.isInProgress() &&
                    MotionEvent.ACTION_POINTER_UP == event.getActionMasked()) {
                gestureState = STATE_NEED_RESET;
                if (!wasInProgress) {
                    onScaleEnd(scaleDetector);
                }
            }

            return true;
        } else if (downEvent == null) {
            return true;
        } else if (MotionEvent.ACTION_POINTER_DOWN == event.getActionMasked()) {
            // Second finger down: onScaleBegin is called directly, which switches to STATE_PINCH
            // and reports ZOOM_BEGIN because the current action is not a move.
            scaleDetector.onTouchEvent(event);
            onScaleBegin(scaleDetector);
        } else if (gestureState == STATE_PINCH &&
                !scaleDetector.isInProgress() &&
                MotionEvent.ACTION_POINTER_UP == event.getActionMasked()) {
            scaleDetector.onTouchEvent(event);
            onScaleEnd(scaleDetector);
        } else if (MotionEvent.ACTION_UP == event.getActionMasked()) {
            // A tap needs the release within tapTimeout of the down, with no swipe or pinch in
            // between, and it reports the down point rather than the release point. Example: with
            // a 100 ms timeout, a release 80 ms after the down in STATE_NONE calls onTap.
            if ((event.getEventTime() - downEvent.getEventTime()) < tapTimeout &&
                    gestureState == STATE_NONE) {
                // Handle touch

                listener.onTap((int) (downEvent.getX()), (int) (downEvent.getY()));
                return true;
            } else {
                gestureState = STATE_NONE;
                return false;
            }
        } else if (MotionEvent.ACTION_MOVE == event.getActionMasked()) {
            listener.onScroll(event.getX() - previousEvent.getX(),
                    event.getY() - previousEvent.getY());
            // Example: with a 20 px slop and the anchor at x = 100, a move to x = 125 reports a
            // swipe and moves the anchor to x = 125. Another swipe then needs a further 20 px from
            // there.
            if (Math.abs(event.getX() - downEvent.getX()) > touchSlop
                    || Math.abs(event.getY() - downEvent.getY()) > touchSlop) {
                int direction = getSwipeDirection(event);
                listener.onSwipe(direction);
                // Use the current event position as the new down event,
                // because any move less than touchSlop should be handled.
                // In this case, it means the swipe start again when
                // another direction is more than touchSlop.
                downEvent.recycle();
                downEvent = MotionEvent.obtain(event);
                gestureState = STATE_DONE_SWIPING;
            }
        }

        if (previousEvent != null) {
            previousEvent.recycle();
        }
        previousEvent = MotionEvent.obtain(event);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        listener.onZoom(Listener.ZOOM_CHANGE, detector);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (gestureState != STATE_PINCH) {
            gestureState = STATE_PINCH;
        }
        // When the detector calls this during an ACTION_MOVE, only the state is set, so ZOOM_BEGIN
        // goes out once, from the direct call on the second finger's down.
        if (currentEvent.getActionMasked() != MotionEvent.ACTION_MOVE) {
            listener.onZoom(Listener.ZOOM_BEGIN, detector);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Likewise, an end arriving during a move sends no ZOOM_END; ends on a pointer-up or from
        // handleTouch do.
        if (currentEvent.getActionMasked() != MotionEvent.ACTION_MOVE) {
            listener.onZoom(Listener.ZOOM_END, detector);
        }
    }

    /**
     * The constants are the values passed as onZoom's state and onSwipe's dir.
     */
    public interface Listener {
        void onSwipe(int dir);

        void onTap(int x, int y);

        void onScroll(float deltaX, float deltaY);

        /**
         * @param state ZOOM_BEGIN,ZOOM_END,ZOOM_CHANGE.
         * @param detector detector.
         */
        void onZoom(int state, ScaleGestureDetector detector);

        boolean onIntercept(MotionEvent event);

        void onDown();

        // Zoom states.
        int ZOOM_BEGIN = 0;
        int ZOOM_END = 2;
        int ZOOM_CHANGE = 1;

        // Swipe directions
        int DIR_NEXT = 1;
        int DIR_PREV = 0;
        int DIR_DOWN = 3;
        int DIR_UP = 2;
    }
}
