/*
 * Renders a square view as four quadrants: a centered square crop of the bitmap fills the quadrant
 * chosen by mode, and its left-right, up-down and point-reflected copies fill the other three.
 * onBitmapChanged sizes and centers srcRect, onSizeChanged places dstRect in the mode's quadrant,
 * and draw builds either rect lazily when null before composing the four copies with canvas
 * transforms. handleTouch pans srcRect across the spare part of the image, reversing an axis when
 * the touched quadrant shows a copy flipped on that axis, so the picture under the finger follows
 * it.
 */
package com.fennomex.camera.lite.mirror;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public class QuadrantMirror extends MirrorStyle{

    /**
     * 象限镜像
     *
     * oo
     * oo
     *
     *
     */



    private int mode = 1;
    /**
     * Quadrant under the current gesture, numbered like mode, or 0 when none.
     */
    private int touchZone = 0;
    /**
     * handleTouch pans along x when maxOffsetX is positive, otherwise along y when maxOffsetY is
     * positive.
     */
    private int maxOffsetX;
    private int maxOffsetY;
    /**
     * Current top-left of srcRect in bitmap pixels, clamped between 0 and the matching max.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Pointer position at the previous event; move deltas are measured from it.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Square region of the bitmap that is drawn; handleTouch moves it but never resizes it.
     */
    private Rect srcRect;
    /**
     * Quadrant that receives the unflipped crop: 1 top-left, 2 top-right, 3 bottom-left, 4
     * bottom-right.
     */
    private Rect dstRect;

    @Override
    public MirrorStyle copy () {
        QuadrantMirror mirror = new QuadrantMirror();
        mirror.mode = this.mode;
        return mirror;
    }

    /**
     * Values other than 2, 3 and 4 become 1; dstRect follows only after onSizeChanged runs again.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if(this.mode != 2 && this.mode != 3 && this.mode != 4) {
            this.mode = 1;
        }
    }

    /**
     * Takes the largest centered square. For 1200x800 the else branch gives offsetX 200,
     * maxOffsetX 400 and srcRect from 200,0 to 1000,800; for 800x1200 the first branch gives
     * offsetY 200 and maxOffsetY 400. The else branch zeroes the y values so a previous portrait
     * bitmap cannot leave vertical panning enabled.
     */
    @Override
    protected void onBitmapChanged() {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        if(imageWidth < imageHeight) {
            offsetY = (imageHeight - imageWidth) / 2;
            maxOffsetY = offsetY * 2;
            maxOffsetX = 0;
            srcRect = new Rect(0, offsetY, imageWidth, offsetY + imageWidth);
        }else {
            offsetY = maxOffsetY = 0;
            offsetX = (imageWidth - imageHeight) / 2;
            maxOffsetX = offsetX * 2;
            srcRect = new Rect(offsetX, 0, offsetX + imageHeight, imageHeight);
        }
    }

    /**
     * Each quadrant is viewSize/2 on a side, so the square crop scales without distortion.
     */
    @Override
    protected void onSizeChanged() {
        if(mode == 1) {
            dstRect = new Rect(0, 0, viewSize / 2, viewSize / 2);
        }else if(mode == 2){
            dstRect = new Rect(viewSize / 2, 0, viewSize, viewSize / 2);
        }else if(mode == 3){
            dstRect = new Rect(0, viewSize / 2, viewSize / 2, viewSize);
        }else if(mode == 4){
            dstRect = new Rect(viewSize / 2, viewSize / 2, viewSize, viewSize);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until a bitmap is set; missing rects are built on the first draw.
        if(bitmap == null) {
            return;
        }
        if(srcRect == null) {
            onBitmapChanged();
        }
        if(dstRect == null) {
            onSizeChanged();
        }
        // Every case runs the same four draws, so only dstRect decides which quadrant holds the
        // unflipped crop. Each canvas transform applies to drawing coordinates before those
        // already set; for mode 1 the draws land top-left, top-right, bottom-left and
        // bottom-right.
        switch (mode) {
            case 1: {
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.save();
                // Flipping x about the center sends dstRect to the quadrant across the vertical
                // center line, mirrored left-right.
                canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                // Combined with the earlier x flip, the 180-degree turn nets to an up-down flip,
                // placing a copy in the quadrant across the horizontal center line.
                canvas.rotate(180, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                // This second x flip cancels the first, leaving a plain 180-degree rotation that
                // puts a point-reflected copy in the diagonal quadrant; restore then clears all
                // three transforms.
                canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.restore();
                break;
            }
            case 2: {
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.save();
                canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.rotate(180, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.restore();
                break;
            }
            case 3: {
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.save();
                canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.rotate(180, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.restore();
                break;
            }
            case 4: {
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.save();
                canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.rotate(180, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                canvas.restore();
                break;
            }
        }
    }

    /**
     * DOWN returns true only when the touch starts strictly inside a quadrant; touches on the
     * center lines or edges give zone 0, and every other path returns false.
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                if(lastTouchX > 0 && lastTouchX < viewSize / 2 && lastTouchY > 0 && lastTouchY < viewSize / 2) {
                    touchZone = 1;
                    return true;
                }
                if(lastTouchX > viewSize / 2 && lastTouchX < viewSize && lastTouchY > 0 && lastTouchY < viewSize / 2) {
                    touchZone = 2;
                    return true;
                }
                if(lastTouchX > 0 && lastTouchX < viewSize / 2 && lastTouchY > viewSize / 2 && lastTouchY < viewSize) {
                    touchZone = 3;
                    return true;
                }
                if(lastTouchX > viewSize / 2 && lastTouchX < viewSize && lastTouchY > viewSize / 2 && lastTouchY < viewSize) {
                    touchZone = 4;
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
                // Deltas and the stored position are updated on every move, whatever the zone.
                int xDiff = (int) event.getX() - lastTouchX;
                int yDiff = (int) event.getY() - lastTouchY;
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                if(touchZone == 1) {
                    if(maxOffsetX > 0) {
                        // The left column is unflipped in x when the source quadrant is on the
                        // left (modes 1 and 3), so subtracting makes content follow the finger:
                        // dragging right 20 px lowers offsetX by 20. Otherwise the left column
                        // holds a mirrored copy and the sign flips.
                        if(mode == 1 || mode == 3) {
                            offsetX -= xDiff;
                        }else {
                            offsetX += xDiff;
                        }
                        if(offsetX < 0) {
                            offsetX = 0;
                        }else if(offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }
                        // Moves the crop without changing its size, then asks the view to redraw.
                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    }else if(maxOffsetY > 0) {
                        // The top row is flipped up-down when the source quadrant is on the bottom
                        // (modes 3 and 4), so there the y delta is added instead.
                        if(mode == 3 || mode == 4) {
                            offsetY += yDiff;
                        }else {
                            offsetY -= yDiff;
                        }
                        if(offsetY < 0) {
                            offsetY = 0;
                        }else if(offsetY > maxOffsetY) {
                            offsetY = maxOffsetY;
                        }
                        srcRect.offsetTo(0, offsetY);
                        view.invalidate();
                    }
                }else if(touchZone == 2) {
                    if(maxOffsetX > 0) {
                        // The right column uses the reverse of the left column's x rule.
                        if(mode == 1 || mode == 3) {
                            offsetX += xDiff;
                        }else {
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
                        if(mode == 3 || mode == 4) {
                            offsetY += yDiff;
                        }else {
                            offsetY -= yDiff;
                        }
                        if(offsetY < 0) {
                            offsetY = 0;
                        }else if(offsetY > maxOffsetY) {
                            offsetY = maxOffsetY;
                        }
                        srcRect.offsetTo(0, offsetY);
                        view.invalidate();
                    }
                }else if(touchZone == 3) {
                    if(maxOffsetX > 0) {
                        if(mode == 1 || mode == 3) {
                            offsetX -= xDiff;
                        }else {
                            offsetX += xDiff;
                        }
                        if(offsetX < 0) {
                            offsetX = 0;
                        }else if(offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }
                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    }else if(maxOffsetY > 0) {
                        // In the bottom row the y delta is added when the source quadrant is on
                        // top (modes 1 and 2), since the bottom copies are then flipped up-down.
                        if(mode == 1 || mode == 2) {
                            offsetY += yDiff;
                        }else {
                            offsetY -= yDiff;
                        }
                        if(offsetY < 0) {
                            offsetY = 0;
                        }else if(offsetY > maxOffsetY) {
                            offsetY = maxOffsetY;
                        }
                        srcRect.offsetTo(0, offsetY);
                        view.invalidate();
                    }
                }else if(touchZone == 4) {
                    // The bottom-right quadrant combines the right column's x rule with the bottom
                    // row's y rule.
                    if(maxOffsetX > 0) {
                        if(mode == 1 || mode == 3) {
                            offsetX += xDiff;
                        }else {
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
                        if(mode == 1 || mode == 2) {
                            offsetY += yDiff;
                        }else {
                            offsetY -= yDiff;
                        }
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
