/*
 * Handles touches on the popup, treating points on the view's edges as outside.
 */
package com.fennomex.camera.lite.model.task;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

    final GuideOverlay overlay;

    TouchListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Outside: a release (action 1, ACTION_UP) performs a click on the view, and the event is
        // consumed only when the overlay is modal.
        if (motionEvent.getX() <= 0.0f || motionEvent.getX() >= ((float) view.getWidth()) || motionEvent.getY() <= 0.0f || motionEvent.getY() >= ((float) view.getHeight())) {
            if (motionEvent.getAction() == 1) {
                view.performClick();
            }
            return this.overlay.modal;
        } else if (!this.overlay.dismissOnInsideTouch) {
            return false;
        } else {
            this.overlay.dismiss();
            return this.overlay.modal;
        }
    }
}
