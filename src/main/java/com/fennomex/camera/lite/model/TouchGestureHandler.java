/*
 * Interprets touches on the camera preview and turns them into blur-mask edits, pinch zoom, taps
 * and swipes. Each event goes first to the blur mask view, which can consume it. Otherwise
 * scaleState, reset on every ACTION_DOWN, picks the path. Two-finger gestures go through a
 * ScaleGestureDetector whose callbacks forward to the zoom renderer. A quick lift becomes a single
 * or edge tap, and a drag past the touch slop becomes a swipe sent to the filter renderer and the
 * listener.
 */
package com.fennomex.camera.lite.model;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.graffiti.util.GraffitiHelper;
import com.fennomex.camera.lite.model.filter.livefilters.view.BlurMaskView;
import com.fennomex.camera.lite.utils.DeviceUtils;
import com.fennomex.camera.lite.views.camerapreview.CameraRenderer;
import com.fennomex.camera.lite.views.camerapreview.FilterRenderer;
import com.fennomex.camera.lite.views.camerapreview.ZoomRenderer;

public class TouchGestureHandler implements ScaleGestureDetector.OnScaleGestureListener {

    public interface Listener {
        void onSingleTap(int x, int y);

        void onSwipe(int direction);

        void onTouchDown();

        void onEdgeTap();
    }

    private FilterRenderer filterRenderer = null;
    private ZoomRenderer zoomRenderer = null;
    private BlurMaskView blurMaskView = null;
    private CameraRenderer cameraRenderer = null;
    private Listener listener = null;
    /**
     * Own copy of the event that started the gesture or fired the last swipe; it is obtained with
     * MotionEvent.obtain and recycled before being replaced, because the framework reuses the
     * events it delivers.
     */
    private MotionEvent down;
    /**
     * Event being handled now, kept so the scale callbacks can tell whether they were reached from
     * a move.
     */
    private MotionEvent lastEvent;

    /**
     * Gesture states: idle after a down, zooming, swiping once a drag passed the slop, and
     * finished after the zoom pointers lift, which ignores the rest of the gesture.
     */
    private static final int SCALE_IDLE = 0;
    private static final int ZOOM_PROCESSING = 1;
    private static final int SWIPE_PROCESSING = 2;
    private static final int SCALE_FINISH = 3;
    private int touchSlop;
    private int screenHeight;
    private ScaleGestureDetector scaleDetector;
    private int scaleState;
    private static int tapTimeout;

    public TouchGestureHandler(Activity activity, FilterRenderer filterRenderer, ZoomRenderer zoomRenderer,
                               CameraRenderer render, BlurMaskView blurMaskView,
                               Listener listener) {
        this.filterRenderer = filterRenderer;
        this.zoomRenderer = zoomRenderer;
        this.listener = listener;
        this.cameraRenderer = render;
        this.blurMaskView = blurMaskView;
        this.scaleState = SCALE_IDLE;
        touchSlop = (int) activity.getResources().getDimension(R.dimen.pie_touch_slop);
        tapTimeout = ViewConfiguration.getTapTimeout();
        scaleDetector = new ScaleGestureDetector(activity, this);
        // Holds the y value from getNavigationBarSize; handleTouch treats it as the height of a
        // bottom band where drags send no swipe.
        screenHeight = DeviceUtils.getNavigationBarSize(MainApplication.getAppContext()).y;
    }

    // 0: left, 1: right, 2: up, 3: down
    private int getSwipeDirection(MotionEvent event) {
        // dx and dy are start minus current, so a negative dx means the finger moved right, and
        // ties go to the vertical axis. Example: down at (100, 200), now at (160, 220) gives dx
        // -60 and dy -20, so the result is 1 (right).
        float dx = down.getX() - event.getX();
        float dy = down.getY() - event.getY();
        return (Math.abs(dx) > Math.abs(dy))
                ? ((dx < 0) ? 1 : 0)
                : ((dy < 0) ? 3 : 2);
    }

    public boolean handleTouch(MotionEvent event) {

        // Saved first so that onScaleBegin and onScaleEnd, which may run during this call, see the
        // current action.
        lastEvent = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Fires for every down, even one the blur mask then consumes.
            if (listener != null) {
                listener.onTouchDown();
            }
        }

        // A consumed event skips everything below, including the state reset and the new start
        // copy.
        if (blurMaskView != null && blurMaskView.onTouchEvent(event)) {
            return true;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture clears any zoom or swipe state left from the previous one.
            scaleState = SCALE_IDLE;
            if (down != null) {
                down.recycle();
            }
            down = MotionEvent.obtain(event);
            if (filterRenderer != null) {
                filterRenderer.hideFilterTitle();
            }

            if (zoomRenderer != null) {
                scaleDetector.onTouchEvent(event);
            }
        } else if (scaleState == SCALE_FINISH) {
            // After a zoom ends, the remaining events of the gesture are refused until the next
            // ACTION_DOWN.
            return false;
        } else if (scaleState == ZOOM_PROCESSING) {
            scaleDetector.onTouchEvent(event);
            // The zoom ends only once the detector has stopped and a pointer has lifted, and
            // onScaleEnd is then called directly to tell the zoom renderer.
            if (!scaleDetector.isInProgress()) {
                if (MotionEvent.ACTION_POINTER_UP == event.getActionMasked()) {
                    scaleState = SCALE_FINISH;
                    onScaleEnd(scaleDetector);
                }

            }
            return true;
        } else {

            if (down == null) {
                return true;
            }
            if (MotionEvent.ACTION_POINTER_DOWN == event.getActionMasked()) {
                if (zoomRenderer != null) {
                    scaleDetector.onTouchEvent(event);
                    // Called by hand so the state switches to zooming at once, before the detector
                    // reports a begin itself.
                    onScaleBegin(scaleDetector);
                }

            } else {
                if (scaleState == ZOOM_PROCESSING) {
                    if (!scaleDetector.isInProgress()) {
                        if (MotionEvent.ACTION_POINTER_UP == event.getActionMasked()) {
                            scaleDetector.onTouchEvent(event);
                            onScaleEnd(scaleDetector);
                        }
                    }
                } else {
                    if (MotionEvent.ACTION_UP == event.getActionMasked()) {
                        // A tap needs the finger lifted within the tap timeout and no swipe fired
                        // in this gesture. Example: with a 100 ms timeout, down at 0 ms and up at
                        // 80 ms is a tap, while up at 150 ms only resets the state.
                        if (event.getEventTime() - down.getEventTime() < tapTimeout && scaleState == SCALE_IDLE) {
                            if (!cameraRenderer.isInEdgeArea((int) down.getY())) {
                                listener.onSingleTap((int) down.getX(), (int) down.getY());
                                return true;
                            } else {
                                listener.onEdgeTap();
                                return false;
                            }
                        } else {
                            scaleState = SCALE_IDLE;
                        }
                        return false;
                    } else {
                        if (MotionEvent.ACTION_MOVE == event.getActionMasked()) {
                            // Slop is measured per axis from the stored start event, which is
                            // replaced after each swipe, so a continued drag fires a new swipe
                            // each time it moves another slop.
                            if (Math.abs(event.getX() - down.getX()) > touchSlop || Math.abs(event.getY() - down.getY()) > touchSlop) {
                                if (!cameraRenderer.isInEdgeArea((int) down.getY())) {
                                    int direction = getSwipeDirection(event);
                                    if (filterRenderer != null) {
                                        // Raw coordinates keep this check relative to the screen,
                                        // so drags starting inside the bottom band are ignored.
                                        if (down.getRawY() <= (GraffitiHelper.getScreenHeight(MainApplication.getAppContext()) - screenHeight)) {
                                            filterRenderer.handleSwipe(direction);
                                        }
                                    }
                                    if (listener != null) {
                                        if (down.getRawY() <= (GraffitiHelper.getScreenHeight(MainApplication.getAppContext()) - screenHeight)) {
                                            listener.onSwipe(direction);
                                        }
                                    }
                                }
                                down.recycle();
                                down = MotionEvent.obtain(event);
                                // The swipe state also keeps the later ACTION_UP from counting as
                                // a tap.
                                scaleState = SWIPE_PROCESSING;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return zoomRenderer.onScale(detector);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Reached both from the detector and from handleTouch; only the first entry in a gesture
        // hides the filter title and switches to zooming.
        if (scaleState != ZOOM_PROCESSING) {
            if (filterRenderer != null) {
                filterRenderer.hideFilterTitle();
            }
            scaleState = ZOOM_PROCESSING;
        }
        // The zoom renderer hears a begin only from non-move events, such as the call made when a
        // second finger goes down.
        if (lastEvent.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return zoomRenderer.onScaleBegin(detector);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Same rule as onScaleBegin: an end reported while a move is being handled is not
        // forwarded.
        if (lastEvent.getActionMasked() != MotionEvent.ACTION_MOVE) {
            zoomRenderer.onScaleEnd(detector);
        }

    }
}
