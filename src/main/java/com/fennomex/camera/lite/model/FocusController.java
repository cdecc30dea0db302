/*
 * Moves the tap-to-focus indicator through IDLE, ACTIVE and a success or fail result, and reports
 * each step to a Listener. A request moves the indicator and enters ACTIVE. onAutoFocusComplete
 * records the result and can schedule a reset on the handler's looper 3000 ms later. resetFocus,
 * cancelFocus and restoreState return the state to IDLE. Touches and requests do nothing until
 * setAspectRatio sets enabled, and a focus lock blocks both until it is lifted.
 */
package com.fennomex.camera.lite.model;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fennomex.camera.lite.model.camera.CameraManager2;
import com.fennomex.camera.lite.utils.AppConfig2;
import com.fennomex.camera.lite.views.focus.FocusIndicatorView;

import java.lang.ref.WeakReference;

public class FocusController {

    private static final int IDLE = 0;

    private static final int ACTIVE = 1;

    /**
     * These result values are handed to focusView.setFocusState unchanged.
     */
    private static final int FOCUS_SUCCESS = 3;

    private static final int FOCUS_FAIL = 4;

    private static final int MSG_RESET_FOCUS = 0;

    /**
     * Holds the controller weakly; a reset message that arrives after the controller has been
     * collected is dropped.
     */
    private static final class MainHandler extends Handler {

        final WeakReference<FocusController> controllerRef;

        public MainHandler(FocusController controller, Looper looper) {
            super(looper);
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            FocusController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RESET_FOCUS:
                    controller.resetFocus();
                    break;
            }
        }

    }

    private final Handler mHandler;

    private final FocusIndicatorView focusView;

    private int state = IDLE;

    /**
     * Set to true only by updateAutoFocusSupport and cleared by reset. Together with
     * continuousEnabled it decides whether the indicator starts its focusing animation.
     */
    private boolean autoFocusSupported = false;

    /**
     * Set to true only in setAspectRatio; no method here clears it.
     */
    private boolean enabled;

    private boolean resetPending;

    private boolean touchDown;

    private boolean focusLocked;

    private boolean continuousEnabled;

    Listener listener;

    public interface Listener {

        void onFocusSucceeded(int x, int y);

        /**
         * Called when {@link FocusController#setState(int)} is invoked.
         */
        void onStateChanged();

        void onFocusCleared();

        void onFocusCanceled();
    }

    public FocusController(Looper looper, FocusIndicatorView focusView,
        Listener listener) {

        this.mHandler = new MainHandler(this, looper);
        this.focusView = focusView;
        this.listener = listener;

        this.resetPending = false;
        this.focusLocked = false;
        this.continuousEnabled = true;
    }

    public FocusController(Looper looper, FocusIndicatorView focusView,
        Listener listener, boolean mContinuousEnabled) {
        this(looper, focusView, listener);
        this.continuousEnabled = mContinuousEnabled;
    }

    private void beginFocus() {
        setState(ACTIVE);
    }

    /**
     * Notifies the listener before the new state is stored, and removes any pending reset so an
     * old timer cannot end the new focus cycle.
     */
    private void setState(int state) {
        listener.onStateChanged();
        this.state = state;
        mHandler.removeMessages(MSG_RESET_FOCUS);
    }

    /**
     * Ignored unless ACTIVE, so a result arriving after a reset or cancel changes nothing. With
     * applyReset, the indicator clears after 3000 ms unless a later state change removes the
     * message first.
     */
    public void onAutoFocusComplete(boolean success, boolean applyReset) {
        if (state == ACTIVE) {
            state = success ? FOCUS_SUCCESS : FOCUS_FAIL;
            focusView.setFocusState(state);
            if (applyReset) {
                resetPending = true;
                mHandler.sendEmptyMessageDelayed(MSG_RESET_FOCUS, 3000L);
            }
        }
    }

    /**
     * Unlike cancelFocus, tells the listener first: onFocusCanceled, then onFocusCleared if
     * enabled.
     */
    private void resetFocus() {
        listener.onFocusCanceled();
        notifyFocusEnded();
        focusView.clearIndicator();
        resetPending = false;
        state = IDLE;
        mHandler.removeMessages(MSG_RESET_FOCUS);
    }

    /**
     * Leaves any pending reset message in place.
     */
    public void restoreState() {
        state = IDLE;
        if (!AppConfig2.skipFocusClear) {
            notifyFocusEnded();
        }
    }

    public void notifyFocusEnded() {
        if (!enabled) {
            return;
        }
        listener.onFocusCleared();
    }

    /**
     * Shows and animates the touch marker only on a down that follows an up, so repeated downs do
     * nothing. touchDown is not updated when the early return fires.
     */
    public void setTouchDown(boolean down) {
        if (!enabled || state != IDLE || focusLocked) {
            return;
        }
        if (down && !touchDown) {
            focusView.showTouch();
            focusView.animateTouch();
        } else if (!down && focusView.isTouchShown()) {
            focusView.hideTouch();
        }
        touchDown = down;
    }

    public void onFocusRequested(int x, int y) {
        if (!enabled) {
            return;
        }
        if (focusLocked) {
            return;
        }
        // A request made while focusing or while a result is shown first runs the full reset. If
        // moveIndicator then rejects the point, the state stays IDLE and the listener hears
        // nothing more.
        if (state == ACTIVE || state == FOCUS_SUCCESS || state == FOCUS_FAIL) {
            resetFocus();
        }
        if (!focusView.moveIndicator(x, y)) {
            return;
        }
        if (autoFocusSupported && continuousEnabled) {
            focusView.startFocusing();
        }
        // The listener receives the tap point before the state becomes ACTIVE.
        listener.onFocusSucceeded(x, y);

        beginFocus();
    }

    public void cancelFocus() {
        state = IDLE;
        focusView.hideTouch();
        focusView.clearIndicator();
        mHandler.removeMessages(MSG_RESET_FOCUS);
    }

    /**
     * Can only set support to true; only reset turns it off again. With null parameters it falls
     * back to the proxy's isSmoothZoomSupported result, and the proxy must then be non-null.
     */
    public void updateAutoFocusSupport(Camera.Parameters cameraParameter,CameraManager2.CameraProxy cameraProxy) {
        if (cameraParameter == null) {
            if (cameraProxy.isSmoothZoomSupported()) {
                autoFocusSupported = true;
            }
        } else if (cameraParameter.getSupportedFocusModes().contains(
            Camera.Parameters.FOCUS_MODE_AUTO)) {
            autoFocusSupported = true;
        }
    }

    public void setAspectRatio(AspectRatio ratio) {
        focusView.setAspectRatio(ratio);
        enabled = true;
        resetPending = false;
        focusLocked = false;
    }

    /**
     * Runs in order: support cleared, then lock lifted with the touch marker hidden, then state
     * set to IDLE with the indicator cleared and the pending reset removed.
     */
    public void reset() {
        autoFocusSupported = false;
        setFocusLocked(false);
        cancelFocus();
    }

    public void setFocusLocked(boolean locked) {
        focusLocked = locked;
        focusView.hideTouch();
    }

}
