/*
 * Draws a square split into left and right halves. Each half shows the same centered crop of the
 * bitmap, one unit wide by two high, and depending on the mode one or both copies are flipped or
 * rotated. onBitmapChanged picks the crop window srcRect and how far it may slide, onSizeChanged
 * picks the half that dstRect covers, and draw applies the canvas transforms. handleTouch slides
 * srcRect along its free axis when a half is dragged, and both halves follow because they share
 * that window.
 */
package com.fennomex.camera.lite.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public class MirrorSplitStyle extends MirrorStyle {

    /**
     * offsetX and offsetY are the crop window's left and top in bitmap pixels, kept within
     * 0..maxOffsetX and 0..maxOffsetY.
     */
    private int offsetX, offsetY, maxOffsetX, maxOffsetY;
    private int lastTouchX, lastTouchY;
    private int touchSide = 0; //0:nostate, 1: left, 2: right

    public static final int LEFT_MIRROR = 1;
    public static final int RIGHT_MIRROR = 2;
    public static final int MIRROR_ROTATE_HX2 = 3; //180度旋转
    public static final int MIRROR_ROTATE_HX3 = 4; //水平镜像，垂直翻转180

    private int mode = LEFT_MIRROR;


    Rect srcRect;
    Rect dstRect;

    @Override
    public MirrorStyle copy() {
        // Only the mode is copied; the crop, offsets and rects are rebuilt once the copy gets its
        // own size and bitmap.
        MirrorSplitStyle mirrorType = new MirrorSplitStyle();
        mirrorType.mode = this.mode;
        return mirrorType;
    }

    public void setMode(int mode) {
        // Any value other than RIGHT_MIRROR, MIRROR_ROTATE_HX2 or MIRROR_ROTATE_HX3 falls back to
        // LEFT_MIRROR, so setMode(0) or setMode(9) behaves as LEFT_MIRROR and onSizeChanged always
        // finds a branch.
        this.mode = mode;
        if (this.mode != RIGHT_MIRROR && this.mode != MIRROR_ROTATE_HX2 && this.mode != MIRROR_ROTATE_HX3)
            this.mode = LEFT_MIRROR;
    }

    @Override
    protected void onSizeChanged() {

        // dstRect is one half of the square: with viewSize 1000 the left half is (0,0,500,1000)
        // and the right half is (500,0,1000,1000), matching the crop's one-to-two shape.
        if (mode == LEFT_MIRROR || mode == MIRROR_ROTATE_HX2) {
            dstRect = new Rect(0, 0, viewSize / 2, viewSize);
        } else if (mode == RIGHT_MIRROR || mode == MIRROR_ROTATE_HX3) {
            dstRect = new Rect(viewSize / 2, 0, viewSize, viewSize);
        }
    }

    @Override
    protected void onBitmapChanged() {
        if (bitmap == null) {
            return;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // A 1000x3000 bitmap is taller than twice its width, so offsetY is (3000-2000)/2 = 500,
        // the window is (0,500,1000,2500) and it may slide to 1000. A 1200x1600 bitmap takes the
        // other branch: offsetX is (1200-800)/2 = 200 and the window is (200,0,1000,1600), which
        // may slide up to 400.
        if (bitmapWidth * 2 < bitmapHeight) {
            offsetY = (bitmapHeight - bitmapWidth * 2) / 2;

            maxOffsetY = offsetY * 2;
            maxOffsetX = 0;
            srcRect = new Rect(0, offsetY, bitmapWidth, offsetY + bitmapWidth * 2);
        } else {
            offsetX = (bitmapWidth - bitmapHeight / 2) / 2;

            maxOffsetX = offsetX * 2;
            srcRect = new Rect(offsetX, 0,
                    offsetX + bitmapHeight / 2, bitmapHeight);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }

        // The rects are built on demand if draw runs before the matching hook has filled them.
        if (srcRect == null) {
            onBitmapChanged();
        }
        if (dstRect == null) {
            onSizeChanged();
        }

        // LEFT_MIRROR draws the crop upright in the left half and again upright in the right half,
        // shifted by half the width.
        if (mode == LEFT_MIRROR) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

            canvas.save();
            canvas.translate(viewSize / 2, 0);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        } else if (mode == RIGHT_MIRROR) {
            // The horizontal flip about the centre maps the right-half dstRect onto the left half.
            // The translate applies in flipped space, so the second copy lands in the right half,
            // and both copies appear mirrored left to right.
            canvas.save();
            canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.translate(-viewSize / 2, 0);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        } else if (mode == MIRROR_ROTATE_HX2) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

            canvas.save();
            // Rotating 180 degrees about the centre sends the left-half rect to the right half, so
            // the right copy is upside down and reversed.
            canvas.rotate(180, viewSize / 2, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        } else if (mode == MIRROR_ROTATE_HX3) {
            canvas.save();
            canvas.scale(-1, 1, viewSize / 2, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            // Combined with the flip, this rotation maps (x, y) to (x, viewSize - y). The second
            // copy therefore sits in the right half flipped only top to bottom, and the first sits
            // in the left half flipped left to right.
            canvas.rotate(180, viewSize / 2, viewSize / 2);
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean handleTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) motionEvent.getX();
                lastTouchY = (int) motionEvent.getY();
                // A side counts only when x is strictly inside it, so x = 0, x = viewSize/2 or
                // anything beyond the view leaves touchSide at 0, and later moves are ignored.
                // Returning true here makes MirrorEditView consume the down and keep receiving the
                // gesture; every other path returns false.
                if (lastTouchX > 0 && lastTouchX < viewSize / 2) { //Left side
                    touchSide = 1;
                    return true;
                } else if (lastTouchX > viewSize / 2 && lastTouchX < viewSize) { //Right side
                    touchSide = 2;
                    return true;
                } else {
                    touchSide = 0;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchSide == 1) {
                    int deltaX = (int) motionEvent.getX() - lastTouchX;
                    int deltaY = (int) motionEvent.getY() - lastTouchY;

                    lastTouchX = (int) motionEvent.getX();
                    lastTouchY = (int) motionEvent.getY();

                    // Only the axis with slack moves: X when maxOffsetX > 0, Y otherwise. The sign
                    // follows how this half is drawn so the picture moves with the finger. In the
                    // upright left half of LEFT_MIRROR, a 10 px drag to the right lowers offsetX
                    // by 10, while in the flipped left half of RIGHT_MIRROR it raises it.
                    if (maxOffsetX > 0) {
                        if (mode == LEFT_MIRROR || mode == MIRROR_ROTATE_HX2) {
                            offsetX -= deltaX;
                        } else if (mode == RIGHT_MIRROR || mode == MIRROR_ROTATE_HX3) {
                            offsetX += deltaX;
                        }

                        // Clamping keeps the window inside the bitmap. offsetTo moves srcRect
                        // without changing its size, and invalidate needs the view given to
                        // attach.
                        if (offsetX < 0) {
                            offsetX = 0;
                        } else if (offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }

                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    } else if (maxOffsetY > 0) {
                        offsetY -= deltaY;

                        if (offsetY < 0) {
                            offsetY = 0;
                        } else if (offsetY > maxOffsetY) {
                            offsetY = maxOffsetY;
                        }

                        srcRect.offsetTo(0, offsetY);
                        view.invalidate();
                    }
                } else if (touchSide == 2) {
                    int deltaX = (int) motionEvent.getX() - lastTouchX;
                    int deltaY = (int) motionEvent.getY() - lastTouchY;

                    lastTouchX = (int) motionEvent.getX();
                    lastTouchY = (int) motionEvent.getY();

                    if (maxOffsetX > 0) {
                        if (mode == LEFT_MIRROR || mode == MIRROR_ROTATE_HX3) {
                            offsetX -= deltaX;
                        } else if (mode == RIGHT_MIRROR || mode == MIRROR_ROTATE_HX2) {
                            offsetX += deltaX;
                        }

                        if (offsetX < 0) {
                            offsetX = 0;
                        } else if (offsetX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        }

                        srcRect.offsetTo(offsetX, 0);
                        view.invalidate();
                    } else if (maxOffsetY > 0) {
                        // In the right half of the two rotate modes the picture is upside down, so
                        // vertical drags add deltaY instead.
                        if (mode == LEFT_MIRROR || mode == RIGHT_MIRROR) {
                            offsetY -= deltaY;
                        } else if (mode == MIRROR_ROTATE_HX2 || mode == MIRROR_ROTATE_HX3) {
                            offsetY += deltaY;
                        }

                        if (offsetY < 0) {
                            offsetY = 0;
                        } else if (offsetY > maxOffsetY) {
                            offsetY = maxOffsetY;
                        }

                        srcRect.offsetTo(0, offsetY);
                        view.invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            // Clearing touchSide means moves after the gesture ends do nothing until the next
            // down.
            case MotionEvent.ACTION_CANCEL:
                touchSide = 0;
                break;
        }

        return false;
    }
}
