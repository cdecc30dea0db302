/*
 * Renders a square view as two stacked halves: a crop of the bitmap twice as wide as tall fills
 * the half chosen by mode, and an up-down mirror of it fills the other. onBitmapChanged centers
 * the crop in srcRect, onSizeChanged puts dstRect in the top half for mode 1 or the bottom for
 * mode 2, and draw builds either rect lazily when null. handleTouch lets a drag in either half pan
 * srcRect over the spare image, reversing the vertical direction in whichever half holds the
 * mirror.
 */
package com.fennomex.camera.lite.mirror;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public class VerticalHalfMirror extends MirrorStyle{

    /**
     * 竖向半镜
     *
     * 上
     * -
     * 下
     *
     */



    private int mode = 1;
    /**
     * Region of the bitmap that is drawn; handleTouch only moves it, never resizes it.
     */
    Rect srcRect;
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
    /**
     * Top-left of srcRect in bitmap pixels, clamped between 0 and the matching max.
     */
    private int offsetX;
    private int offsetY;
    private int lastTouchX;
    private int lastTouchY;

    @Override
    public MirrorStyle copy () {
        VerticalHalfMirror mirror = new VerticalHalfMirror();
        mirror.mode = this.mode;
        return mirror;
    }

    /**
     * Anything but 2 becomes 1; dstRect follows only after onSizeChanged runs again.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if(this.mode != 2) {
            this.mode = 1;
        }
    }

    /**
     * For a 600x1000 image the width is under twice the height, so the crop is 600x300 at offsetY
     * 350 with maxOffsetY 700; a 2000x600 image gives a 1200x600 crop at offsetX 400 with
     * maxOffsetX 800.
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
     * dstRect matches the crop's 2:1 shape so the bitmap scales evenly.
     */
    @Override
    protected void onSizeChanged() {
        if(mode == 1) {
            dstRect = new Rect(0, 0, viewSize, viewSize / 2);
        }else if(mode == 2){
            dstRect = new Rect(0, viewSize / 2, viewSize, viewSize);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until a bitmap exists; null rects are built on the first draw.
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
        canvas.save();
        // Flipping y about the center moves dstRect to the other half, mirrored top to bottom;
        // restore removes the flip.
        canvas.scale(1, -1, viewSize / 2, viewSize / 2);
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                // Only a touch strictly inside a half claims the gesture with true; the center
                // line and edges give zone 0.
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

                    // The mirror flips only y, so both halves pan x the same way: dragging right
                    // 25 px lowers offsetX by 25.
                    if(maxOffsetX > 0) {
                        offsetX -= xDiff;
                        if(offsetX < 0) {
                            offsetX = 0;
                        }else if(offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }
                        // Moves the crop corner without resizing it, then requests a redraw.
                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    } else if(maxOffsetY > 0) {
                        // In mode 1 the top half is the unflipped crop, so subtracting keeps the
                        // content under the finger; in mode 2 the top is the mirror and the sign
                        // reverses.
                        if(mode == 1) {
                            offsetY -= yDiff;
                        }else if(mode == 2) {
                            offsetY += yDiff;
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
                        offsetX -= xDiff;
                        if(offsetX < 0) {
                            offsetX = 0;
                        }else if(offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }
                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    } else if(maxOffsetY > 0) {
                        // The bottom half uses the opposite of the top half's y rule.
                        if(mode == 1) {
                            offsetY += yDiff;
                        }else if(mode == 2) {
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
