/*
 * Turns gestures on a StickerView into brush strokes by reading and writing the view's fields
 * directly. onDown records the touch point, and onShowPress starts the offset animation. onScroll
 * extends a quadratic path, with touchOffset taken off each y, once that offset equals
 * maxTouchOffset. A confirmed single tap cancels the animation. Scrolls with several pointers, or
 * with no handlingSticker, draw nothing.
 */
package com.fennomex.camera.lite.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;

class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final StickerView view;

    StickerGestureListener(StickerView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // ignore multi-touch
        if (view.pointerCount > 1)
            return;

        view.prepareTouch();
        view.startOffsetAnimation();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.offsetAnimator.cancel();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        return;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        view.currentX = e.getX();
        view.currentY = e.getY();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.pointerCount > 1)
            return false;

        if (view.handlingSticker == null)
            return false;

        // A last point of (0,0) marks the start of a stroke, so the first scroll begins at the
        // down event's position.
        if (view.lastX == 0f && view.lastY == 0f) {
            view.lastX = e1.getX();
            view.lastY = e1.getY();
        } else {
            view.lastX = view.currentX;
            view.lastY = view.currentY;
        }

        view.currentX = e2.getX();
        view.currentY = e2.getY();

        // only draw once the offset animation has reached its end value
        if (view.touchOffset == view.maxTouchOffset) {
            if (null == view.drawingPath) {
                // Each stroke gets a new path holding the brush mode, brush size and the sticker's
                // matrix at the moment it starts.
                view.drawingPath = new StickerPath(view.brushMode, view.brushSize, view.handlingSticker.getMatrix());
                view.drawingPath.path.moveTo(view.lastX, view.lastY - view.touchOffset);
            }
            // The control point is the midpoint of the last and current points, and the end point
            // is the current point, both shifted by the offset. For last (10,100), current
            // (20,120) and offset 50, the control point is (15,60) and the end point is (20,70).
            view.drawingPath.path.quadTo((view.currentX + view.lastX) / 2f, (view.currentY - 2 * view.touchOffset + view.lastY) / 2f, view.currentX, view.currentY - view.touchOffset);

            view.refreshDrawing();
        }

        view.invalidate();
        return false;
    }
}
