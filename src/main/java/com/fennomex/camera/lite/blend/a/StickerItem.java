/*
 * Holds one bitmap with a centre position, scale, rotation, flip flags and paint alpha, and draws
 * it onto a canvas. Transforms apply about the position: translate, then scale, then rotate and
 * flip, with the bitmap drawn centred on that point. Scale changes and moves recompute a cached
 * half-diagonal and diagonal angle of the scaled bitmap.
 */
package com.fennomex.camera.lite.blend.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public class StickerItem {
  protected final int defaultAlpha = 50;
  protected Bitmap bitmap;

  protected Point position = new Point();
  protected float rotation;
  protected float scale = 1.0f;
  protected boolean selected;
  protected boolean scaleLocked;

  protected boolean flippedVertical;
  protected boolean flippedHorizontal;
  Paint paint = new Paint();
  private float halfDiagonal;
  private float diagonalAngle;
  int mode = 0;

  public StickerItem(Bitmap mLocalWindowSticker, int x, int y) {
    bitmap = mLocalWindowSticker;
    position.x = x;
    position.y = y;
    init();
  }

  public void onPositionChanged(Point stickerPoint) {
    updateBounds();
  }

  /**
   * Rejects a scale that would make either side shorter than 25px, and the old scale then stays.
   * E.g. a 100×40 bitmap accepts 0.7 (70×28) but not 0.5 (50×20).
   */
  public void setScale(float newScale) {
    if (getWidth() * newScale >= 25 && getHeight() * newScale >= 25) {
      this.scale = newScale;
      updateBounds();
    }
  }

  public Point getPosition() {
    return position;
  }

  public float getRotation() {
    return rotation;
  }

  public float getScale() {
    return scale;
  }

  public int getWidth() {
    if (bitmap != null) {
      return bitmap.getWidth();
    }
    return 0;
  }

  public boolean isSelected() {
    return selected;
  }

  /**
   * halfDiagonal is the centre-to-corner distance of the scaled bitmap and diagonalAngle is that
   * corner's angle from horizontal. E.g. 200×100 at scale 1 gives w = 100, h = 50, halfDiagonal ≈
   * 111.8 and angle ≈ 26.6°.
   */
  protected void updateBounds() {
    double w = getWidth() * this.scale / 2.0f;
    double h = getHeight() * this.scale / 2.0f;
    this.halfDiagonal = (float) Math.sqrt((w * w) + (h * h));
    this.diagonalAngle = (float) Math.toDegrees(Math.atan(h / w));
  }

  public int getHeight() {
    if (bitmap != null) {
      return bitmap.getHeight();
    }
    return 0;
  }

  public void move(int deltaX, int deltaY) {
    this.position.x += deltaX;
    this.position.y += deltaY;
    updateBounds();
  }

  public Point getLocation() {
    return position;
  }

  /**
   * The outer restore sits after the catch, so the canvas is returned to its saved state even when
   * drawing throws.
   */
  public void drawItem(Canvas canvas) {
    int count = canvas.save();
    try {
      canvas.translate(position.x, position.y);
      canvas.scale(this.scale, this.scale);
      int count2 = canvas.save();
      canvas.rotate(this.rotation);
      // A true flag mirrors that axis by scaling by -1 about the item centre.
      canvas.scale(!this.flippedHorizontal ? 1 : -1, !this.flippedVertical ? 1 : -1);
      // Offsetting by half the size centres the bitmap on the translated position.
      canvas.drawBitmap(bitmap, -getWidth() / 2, -getHeight() / 2, paint);
      canvas.restoreToCount(count2);
    } catch (Exception e) {
      e.printStackTrace();
    }
    canvas.restoreToCount(count);
  }

  public void drawExtras(Canvas canvas) {
  }

  /**
   * The alpha is set on this item's paint, from 0 for transparent to 255 for opaque.
   */
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  public void setSelected(boolean select) {
    selected = select;
  }

  public void setBitmap(Bitmap b) {
    bitmap = b;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  private void init() {
  }
}
