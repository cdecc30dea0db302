/*
 * Renders a square view as two stacked halves, each showing a crop of the bitmap twice as wide as
 * tall: mode 1 repeats the crop in both halves, mode 2 shows it mirrored left-right in both, mode
 * 3 puts a 180-degree rotated copy below the original, and mode 4 shows a left-right mirror below
 * and an up-down flip above. onBitmapChanged centers the crop, onSizeChanged picks the half for
 * dstRect, and draw builds missing rects lazily. handleTouch pans the crop, reversing each axis
 * where the touched half is flipped on it.
 */
package com.fennomex.camera.lite.mirror;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public class SplitMirrorRotate extends MirrorStyle {

    /**
     * 拆分旋转
     *
     *  上
     * -中
     *  下
     *
     */



    private int mode = 1;
    /**
     * Wide region of the bitmap that is drawn; handleTouch moves it without resizing.
     */
    Rect srcRect;
    /**
     * Top half in modes 1 and 3, bottom half in modes 2 and 4; every draw in draw starts from it.
     */
    Rect dstRect;

    /**
     * Half under the current gesture: 1 top, 2 bottom, 0 none.
     */
    private int touchZone = 0;
    /**
     * handleTouch pans along x when maxOffsetX is positive, otherwise along y when maxOffsetY is
     * positive.
     */
    private int maxOffsetX;
    private int maxOffsetY;
    private int offsetX;
    private int offsetY;
    private int lastTouchX;
    private int lastTouchY;

    @Override
    public MirrorStyle copy () {
        SplitMirrorRotate mirror = new SplitMirrorRotate();
        mirror.mode = this.mode;
        return mirror;
    }

    /**
     * Values other than 2, 3 and 4 become 1; dstRect changes only when onSizeChanged runs again.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if(this.mode != 2 && this.mode != 3 && this.mode != 4) {
            this.mode = 1;
        }
    }

    /**
     * Takes the largest centered crop twice as wide as tall. For 1000x800 the width is under twice
     * the height, so the crop is 1000x500 at offsetY 150 with maxOffsetY 300; a 2000x600 image
     * gives a 1200x600 crop at offsetX 400 with maxOffsetX 800.
     */
    @Override
    protected void onBitmapChanged() {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        if(imageWidth < imageHeight * 2) {
            offsetY = (imageHeight - imageWidth / 2) / 2;
            maxOffsetY = offsetY * 2;
            maxOffsetX = 0;
            srcRect = new Rect(0, offsetY, imageWidth, offsetY + imageWidth / 2);
        }else {
            offsetX = (imageWidth - imageHeight * 2) / 2;
            maxOffsetX = offsetX * 2;
            srcRect = new Rect(offsetX, 0, offsetX + imageHeight * 2, imageHeight);
        }
    }

    /**
     * dstRect is viewSize wide and viewSize/2 tall, matching the crop's 2:1 shape.
     */
    @Override
    protected void onSizeChanged() {
        if(mode == 1 || mode == 3) {
            dstRect = new Rect(0, 0, viewSize, viewSize / 2);
        }else if(mode == 2 || mode == 4){
            dstRect = new Rect(0, viewSize / 2, viewSize, viewSize);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if(bitmap == null) {
            return;
        }
        if(srcRect == null) {
            onBitmapChanged();
        }
        if(dstRect == null) {
            onSizeChanged();
        }
        if(mode == 1) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.save();
            // Shifting down by half the view repeats the same unflipped crop in the bottom half.
            canvas.translate(0, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        }else if(mode == 2) {
            canvas.save();
            // Both copies are drawn under the x flip, so both halves show the crop mirrored
            // left-right; the translation moves the second copy from the bottom half to the top.
            canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.translate(0, -viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        }else if(mode == 3) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.save();
            // Rotating about the center puts an upside-down, left-right reversed copy in the
            // bottom half.
            canvas.rotate(180, viewSize / 2, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        }else if(mode == 4) {
            canvas.save();
            canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            // After the x flip, the rotation nets to an up-down flip, so the second copy lands in
            // the top half flipped vertically but not horizontally.
            canvas.rotate(180, viewSize / 2, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                // Only touches strictly inside a half claim the gesture; the middle line and edges
                // give zone 0 and false.
                if(lastTouchY > 0 && lastTouchY < viewSize / 2) {
                    touchZone = 1;
                    return true;
                }
                if(lastTouchY > viewSize / 2 && lastTouchY < viewSize) {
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
                if(touchZone == 1) {
                    int xDiff = (int) event.getX() - lastTouchX;
                    int yDiff = (int) event.getY() - lastTouchY;
                    lastTouchX = (int) event.getX();
                    lastTouchY = (int) event.getY();
                    if(maxOffsetX > 0) {
                        // The top half is mirrored in x only in mode 2, so only there the x delta
                        // is added; in mode 4 the top copy is flipped in y, so its y delta is
                        // added instead.
                        if(mode == 2) {
                            offsetX += xDiff;
                        }else {
                            offsetX -= xDiff;
                        }
                        if(offsetX < 0) {
                            offsetX = 0;
                        }else if(offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }
                        // Moves the crop corner keeping its size, then requests a redraw.
                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    }else if(maxOffsetY > 0) {
                        if(mode == 4) {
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
                    int xDiff = (int) event.getX() - lastTouchX;
                    int yDiff = (int) event.getY() - lastTouchY;
                    lastTouchX = (int) event.getX();
                    lastTouchY = (int) event.getY();
                    if(maxOffsetX > 0) {
                        // The bottom copy is reversed in x in modes 2, 3 and 4 and in y only in
                        // mode 3, the rotated copy; adding the delta on a reversed axis keeps the
                        // picture moving with the finger.
                        if(mode == 3 || mode == 2 || mode == 4) {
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
                        if(mode == 3) {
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
