/*
 * Renders a square view as two side-by-side halves: a crop of the bitmap whose width is half its
 * height fills one half, and a left-right mirror of it fills the other. onBitmapChanged sizes and
 * centers the crop in srcRect, onSizeChanged places dstRect by mode, and draw builds either rect
 * lazily if it is still null. handleTouch lets a drag on either half pan srcRect across the spare
 * part of the image, choosing the sign so the content under the finger follows it. bitmap,
 * viewSize, paint and view are inherited from MirrorStyle.
 */
package com.fennomex.camera.lite.mirror;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public class HorizontalHalfMirror extends MirrorStyle {

    /**
     * 横向半镜
     *
     * -中
     */



    private int mode = 1;
    /**
     * Part of the bitmap that is drawn; onBitmapChanged fixes its size and handleTouch only moves
     * it.
     */
    Rect srcRect;
    /**
     * Half of the view that gets the unflipped copy: left half in mode 1, right half in mode 2.
     */
    Rect dstRect;

    /**
     * Half under the current gesture: 1 left, 2 right, 0 none; only a non-zero zone lets
     * ACTION_MOVE pan.
     */
    private int touchZone = 0;
    /**
     * handleTouch pans along x when maxOffsetX is positive, otherwise along y when maxOffsetY is
     * positive.
     */
    private int maxOffsetX;
    private int maxOffsetY;
    /**
     * Current top-left of srcRect in bitmap pixels, kept within 0 and the matching max by
     * handleTouch.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Pointer position at the previous event, so each move applies only the distance since then.
     */
    private int lastTouchX;
    private int lastTouchY;

    @Override
    public MirrorStyle copy () {
        HorizontalHalfMirror mirror = new HorizontalHalfMirror();
        mirror.mode = this.mode;
        return mirror;
    }

    /**
     * The new mode reaches the drawing only once onSizeChanged rebuilds dstRect.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if(this.mode != 2) {
            this.mode = 1;
        }
    }

    /**
     * Takes the largest centered crop with a 1:2 width-to-height ratio. A 400x1000 image is taller
     * than 1:2, so the crop is 400x800 at offsetY 100 with maxOffsetY 200; a 1000x800 image gives
     * a 400x800 crop at offsetX 300 with maxOffsetX 600.
     */
    @Override
    protected void onBitmapChanged() {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        if(imageWidth * 2 < imageHeight) {
            offsetY = (imageHeight - imageWidth * 2) / 2;
            maxOffsetY = offsetY * 2;
            maxOffsetX = 0;
            srcRect = new Rect(0, offsetY, imageWidth, offsetY + imageWidth * 2);
        }else {
            offsetX = (imageWidth - imageHeight / 2) / 2;
            maxOffsetX = offsetX * 2;
            srcRect = new Rect(offsetX, 0, offsetX + imageHeight / 2, imageHeight);
        }
    }

    /**
     * dstRect is viewSize/2 wide and viewSize tall, matching the crop's 1:2 shape so the bitmap
     * scales without distortion.
     */
    @Override
    protected void onSizeChanged() {
        if(mode == 1) {
            dstRect = new Rect(0, 0, viewSize / 2, viewSize);
        }else if(mode == 2){
            dstRect = new Rect(viewSize / 2, 0, viewSize, viewSize);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until a bitmap is set; the null checks build the rects on the first
        // draw if the callbacks have not run yet.
        if(bitmap == null) {
            return;
        }
        if(srcRect == null) {
            onBitmapChanged();
        }
        if(dstRect == null) {
            onSizeChanged();
        }
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        // Flipping x about the view's center maps dstRect onto the opposite half, so the same call
        // draws the mirror image; restore removes the flip afterwards.
        canvas.save();
        canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }

    /**
     * DOWN claims the gesture by returning true only when it starts strictly inside a half; the
     * center line and edges give zone 0, and every other path returns false.
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                if(lastTouchX > 0 && lastTouchX < viewSize / 2) {
                    touchZone = 1;
                    return true;
                }
                if(lastTouchX > viewSize / 2 && lastTouchX < viewSize) {
                    touchZone = 2;
                    return true;
                }
                touchZone = 0;
                break;
            }
            case MotionEvent.ACTION_UP:
                touchZone = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchZone = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                // In mode 1 the left half is unflipped, so dragging right by 30 px lowers offsetX
                // by 30 and the content follows the finger; in mode 2 the left half is the mirror
                // and the sign reverses.
                if(touchZone == 1) {
                    int xDiff = (int) event.getX() - lastTouchX;
                    int yDiff = (int) event.getY() - lastTouchY;
                    lastTouchX = (int) event.getX();
                    lastTouchY = (int) event.getY();
                    if(maxOffsetX > 0) {
                        if(mode == 1) {
                            offsetX -= xDiff;
                        }else if(mode == 2) {
                            offsetX += xDiff;
                        }
                        if(offsetX < 0) {
                            offsetX = 0;
                        }else if(offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }
                        // offsetTo moves the crop's corner without resizing it; invalidate makes
                        // the view redraw with the new crop.
                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    }else if(maxOffsetY > 0) {
                        offsetY -= yDiff;
                        if(offsetY < 0) {
                            offsetY = 0;
                        }else if(offsetY > maxOffsetY) {
                            offsetY = maxOffsetY;
                        }
                        srcRect.offsetTo(0, offsetY);
                        view.invalidate();
                    }
                }else if(touchZone == 2) {
                    int xDiff = (int) event.getX() - lastTouchX;
                    int yDiff = (int) event.getY() - lastTouchY;
                    lastTouchX = (int) event.getX();
                    lastTouchY = (int) event.getY();
                    if(maxOffsetX > 0) {
                        if(mode == 1) {
                            offsetX += xDiff;
                        }else if(mode == 2) {
                            offsetX -= xDiff;
                        }
                        if(offsetX < 0) {
                            offsetX = 0;
                        }else if(offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }
                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    }else if(maxOffsetY > 0) {
                        offsetY -= yDiff;
                        if(offsetY < 0) {
                            offsetY = 0;
                        }else if(offsetY > maxOffsetY) {
                            offsetY = maxOffsetY;
                        }
                        srcRect.offsetTo(0, offsetY);
                        view.invalidate();
                    }
                }
                break;
            }
        }
        return false;
    }
}
