/*
 * Keeps a square source crop and one quadrant destination in step with the bitmap and view size
 * inherited from MirrorStyle, then draws the crop plus three transformed copies. Each row of two
 * quadrants ends up with one plain copy and one left-right mirrored copy. onBitmapChanged centres
 * the crop and sets how far it can slide, and onSizeChanged picks the quadrant from mirrorMode.
 * draw builds whichever rectangle is still null. handleTouch records the quadrant where a drag
 * starts and slides the crop by the drag distance, flipping the sign where the touched copy is
 * mirrored, then asks the view to redraw.
 */
package com.fennomex.camera.lite.mirror;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Draws one square crop of the bitmap four times, once per quadrant of an viewSize square. Dragging
 * pans the crop along the bitmap's longer side.
 */
public class MirrorLayer extends MirrorStyle {

  /**
   * Selects the quadrant destRect occupies and the draw layout: 1 top-left, 2 top-right, 3
   * bottom-left, 4 bottom-right.
   */
  private int mirrorMode = 1;

  /**
   * Square crop in bitmap pixels whose side equals the bitmap's shorter edge; null until
   * onBitmapChanged runs.
   */
  private Rect sourceRect;

  /**
   * Quadrant of the viewSize square that the crop is drawn into before any transform; null until
   * onSizeChanged runs.
   */
  private Rect destRect;

  /**
   * Quadrant (1 to 4) where the current gesture began, or 0 when no drag applies.
   */
  private int dragMode = 0;

  /**
   * Crop's left edge in bitmap pixels, kept within 0..maxOffsetX.
   */
  private int offsetX;

  private int offsetY;

  /**
   * Pan range on x: twice the centred offset, so width minus height when that difference is even,
   * and 0 for portrait bitmaps.
   */
  private int maxOffsetX;

  private int maxOffsetY;

  /**
   * Previous touch position, used to turn each move event into a delta.
   */
  private int lastX;

  private int lastY;

  /**
   * Copies only mirrorMode; the new layer's rectangles stay null, so its first draw builds them
   * from its own bitmap and size.
   */
  @Override public MirrorStyle copy() {
    MirrorLayer layer = new MirrorLayer();
    layer.mirrorMode = mirrorMode;
    return layer;
  }

  /**
   * Any value outside 2 to 4 becomes 1. Only the mode is stored here; destRect follows it when
   * onSizeChanged next runs, or at draw while destRect is still null.
   */
  public void setMirrorMode(int mode) {
    mirrorMode = mode;
    if (mirrorMode != 2 && mirrorMode != 3 && mirrorMode != 4) {
      mirrorMode = 1;
    }
  }

  // Centered square crop of the bitmap; the rest of the longer side is the pan range.
  @Override protected void onBitmapChanged() {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();

    // Portrait example: 600x1000 gives offsetY 200, maxOffsetY 400 and crop (0,200)-(600,800); an
    // odd difference rounds down through integer division.
    if (width < height) {
      offsetY = (height - width) / 2;
      maxOffsetY = offsetY * 2;
      offsetX = 0;
      maxOffsetX = 0;
      sourceRect = new Rect(0, offsetY, width, offsetY + width);
    } else {
      offsetX = (width - height) / 2;
      maxOffsetX = offsetX * 2;
      offsetY = 0;
      maxOffsetY = 0;
      sourceRect = new Rect(offsetX, 0, offsetX + height, height);
    }
  }

  /**
   * Quadrant edges use integer halves of viewSize, so a viewSize of 1001 splits at 500.
   */
  @Override protected void onSizeChanged() {
    if (mirrorMode == 1) {
      destRect = new Rect(0, 0, viewSize / 2, viewSize /2);
    } else if (mirrorMode == 2) {
      destRect = new Rect(viewSize / 2, 0, viewSize, viewSize / 2);
    } else if (mirrorMode == 3) {
      destRect = new Rect(0, viewSize / 2, viewSize /2, viewSize);
    } else if (mirrorMode == 4) {
      destRect = new Rect(viewSize /2, viewSize/2, viewSize, viewSize);
    }
  }

  /**
   * Returns before drawing until a bitmap is set, and builds either rectangle on first use, so
   * both are ready even if the bitmap or size callback has not run yet.
   */
  @Override public void draw(Canvas canvas) {
    if (bitmap == null) {
      return;
    }
    if (sourceRect == null) {
      onBitmapChanged();
    }
    if (destRect ==null) {
      onSizeChanged();
    }
    // Canvas scale(-1,1) about the centre maps x to viewSize - x, mirroring a copy into the
    // horizontally adjacent quadrant, and a translate by half the view moves a copy into the other
    // row. Canvas transforms act on drawn points in reverse order of the calls.
    switch (mirrorMode) {
      case 1:

        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);

        // Mirrors the top-left crop into the top-right quadrant.
        canvas.save();
        canvas.scale(-1,1,viewSize/2,viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();

        // Plain copy shifted down and right into the bottom-right quadrant.
        canvas.save();
        canvas.translate(viewSize/2, viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();

        // The translate acts on the points first, then the mirror, so this copy lands bottom-left,
        // mirrored.
        canvas.save();
        canvas.scale(-1,1,viewSize/2,viewSize/2);
        canvas.translate(viewSize/2, viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();
        break;
      case 2:

        // destRect is top-right here; the next block mirrors it into the top-left quadrant.
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);

        canvas.save();
        canvas.scale(-1,1,viewSize/2,viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();

        // Plain copy shifted left and down into the bottom-left quadrant.
        canvas.save();
        canvas.translate(-viewSize/2, viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();

        // Moved to bottom-left, then mirrored into bottom-right.
        canvas.save();
        canvas.scale(-1,1,viewSize/2,viewSize/2);
        canvas.translate(-viewSize/2, viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();

        break;
      case 3:

        // destRect is bottom-left; the first mirror below lands bottom-right without a restore, so
        // the later transforms stack on it.
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.save();
        canvas.scale(-1,1,viewSize/2,viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        // Points move up, then mirror, giving a mirrored copy top-right.
        canvas.translate(0, -viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);

        // This second mirror acts on the points first and cancels the outer one, leaving a plain
        // copy top-left.
        canvas.scale(-1,1,viewSize/2,viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();

        break;
      case 4:
        // Same calls as case 3, started from bottom-right: mirrored bottom-left, mirrored
        // top-left, plain top-right.
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.save();
        canvas.scale(-1,1,viewSize/2,viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.translate(0, -viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);

        canvas.scale(-1,1,viewSize/2,viewSize/2);
        canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
        canvas.restore();

        break;
    }
  }

  /**
   * Returns true only for an ACTION_DOWN strictly inside a quadrant; every other event, including
   * moves that pan, returns false. Touch coordinates are truncated to ints.
   */
  @SuppressWarnings("SuspiciousNameCombination")
  @Override public boolean handleTouch(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastX = (int) event.getX();
        lastY = (int) event.getY();

        // Strict comparisons leave points exactly on the centre lines or outer edges outside every
        // quadrant, so dragMode becomes 0 and later moves change nothing.
        if (lastX > 0 && lastX < viewSize / 2 && lastY > 0
            && lastY < viewSize / 2) {
          dragMode = 1;
          return true;
        }

        if (lastX > viewSize / 2 && lastX < viewSize && lastY > 0
            && lastY < viewSize / 2) {
          dragMode = 2;
          return true;
        }

        if (lastX > 0 && lastX < viewSize / 2 && lastY > viewSize / 2
            && lastY < viewSize) {
          dragMode = 3;
          return true;
        }

        if (lastX > viewSize / 2 && lastX < viewSize && lastY > viewSize / 2
            && lastY < viewSize) {
          dragMode = 4;
          return true;
        }
        dragMode = 0;
        break;
      case MotionEvent.ACTION_MOVE:
        // These locals shadow the offset fields: they hold the per-event delta, while this.offsetX
        // and this.offsetY hold the crop position.
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        int offsetX = currentX - lastX;
        int offsetY = currentY - lastY;
        lastX = (int) event.getX();
        lastY = (int) event.getY();
        // Sign rule: if the touched quadrant shows the crop unmirrored, the delta is subtracted,
        // and if it is mirrored, the delta is added, so the picture follows the finger. Example:
        // with a 1000x600 bitmap and offsetX 200, a 50-pixel drag right over a plain copy gives
        // 150 and a crop of (150,0)-(750,600). The delta is in view pixels and is applied unscaled
        // to bitmap pixels.
        if (dragMode == 1) {
          // Only the longer side pans. For a portrait bitmap the else branch moves the crop
          // vertically, where no copy is flipped, so the delta is always subtracted.
          if (maxOffsetX > 0) {
            if (mirrorMode == 1 || mirrorMode == 3) {
              this.offsetX = this.offsetX - offsetX;
            } else {
              this.offsetX = this.offsetX + offsetX;
            }
            if (this.offsetX < 0) {
              this.offsetX = 0;
            } else if (this.offsetX > maxOffsetX) {
              this.offsetX = maxOffsetX;
            }
            // offsetTo keeps the crop's size and moves only its top-left corner; the clamp above
            // keeps it inside the bitmap.
            sourceRect.offsetTo(this.offsetX, 0);
            view.invalidate();
          } else {
            if (maxOffsetY > 0) {
              this.offsetY = this.offsetY - offsetY;
              if (this.offsetY < 0) {
                this.offsetY = 0;
              } else if (this.offsetY > maxOffsetY) {
                this.offsetY = maxOffsetY;
              }
              sourceRect.offsetTo(0, this.offsetY);
              view.invalidate();
            }
          }
        } else if (dragMode == 2) {
          // Top-right is mirrored in modes 1 and 3 and plain in 2 and 4.
          if (maxOffsetX > 0) {
            if (mirrorMode == 1 || mirrorMode == 3) {
              this.offsetX = this.offsetX + offsetX;
            } else {
              this.offsetX = this.offsetX - offsetX;
            }
            if (this.offsetX < 0) {
              this.offsetX = 0;
            } else if (this.offsetX > maxOffsetX) {
              this.offsetX = maxOffsetX;
            }
            sourceRect.offsetTo(this.offsetX, 0);
            view.invalidate();
          } else {
            if (maxOffsetY > 0) {
              this.offsetY = this.offsetY - offsetY;
              if (this.offsetY < 0) {
                this.offsetY = 0;
              } else if (this.offsetY > maxOffsetY) {
                this.offsetY = maxOffsetY;
              }
              sourceRect.offsetTo(0, this.offsetY);
              view.invalidate();
            }
          }
        } else if (dragMode == 3) {
          // Bottom-left is plain in modes 2 and 3 and mirrored in 1 and 4.
          if (maxOffsetX > 0) {
            if (mirrorMode == 2 || mirrorMode == 3) {
              this.offsetX = this.offsetX - offsetX;
            } else {
              this.offsetX = this.offsetX + offsetX;
            }
            if (this.offsetX < 0) {
              this.offsetX = 0;
            } else if (this.offsetX > maxOffsetX) {
              this.offsetX = maxOffsetX;
            }
            sourceRect.offsetTo(this.offsetX, 0);
            view.invalidate();
          } else {
            if (maxOffsetY > 0) {
              this.offsetY = this.offsetY - offsetY;
              if (this.offsetY < 0) {
                this.offsetY = 0;
              } else if (this.offsetY > maxOffsetY) {
                this.offsetY = maxOffsetY;
              }
              sourceRect.offsetTo(0, this.offsetY);
              view.invalidate();
            }
          }
        } else if (dragMode == 4) {
          // Bottom-right is mirrored in modes 2 and 3 and plain in 1 and 4.
          if (maxOffsetX > 0) {
            if (mirrorMode == 2 || mirrorMode == 3) {
              this.offsetX = this.offsetX + offsetX;
            } else {
              this.offsetX = this.offsetX - offsetX;
            }
            if (this.offsetX < 0) {
              this.offsetX = 0;
            } else if (this.offsetX > maxOffsetX) {
              this.offsetX = maxOffsetX;
            }
            sourceRect.offsetTo(this.offsetX, 0);
            view.invalidate();
          } else {
            if (maxOffsetY > 0) {
              this.offsetY = this.offsetY - offsetY;
              if (this.offsetY < 0) {
                this.offsetY = 0;
              } else if (this.offsetY > maxOffsetY) {
                this.offsetY = maxOffsetY;
              }
              sourceRect.offsetTo(0, this.offsetY);
              view.invalidate();
            }
          }
        }
        break;
      // Clearing dragMode makes any further moves do nothing until the next down lands in a
      // quadrant.
      case MotionEvent.ACTION_UP:
        dragMode = 0;
        break;
      case MotionEvent.ACTION_CANCEL:
        dragMode = 0;
        break;
    }
    return false;
  }
}
