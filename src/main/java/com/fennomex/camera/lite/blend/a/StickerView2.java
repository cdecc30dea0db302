/*
 * Custom view that shows a background bitmap fitted and centred in the view, with sticker items
 * drawn over it and clipped to its bounds. setBgBitmap computes the fit scale and offset that
 * onDraw applies. addItem adds an item and makes the new one the selected item. onTouchEvent sends
 * one-pointer events to dragging the selected item and two-pointer events to pinch scaling or
 * rotating it, which applies whichever of the two changed more.
 */
package com.fennomex.camera.lite.blend.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView2 extends View {

  private List<StickerItem> items = new ArrayList<>();
  private Paint paint = new Paint();
  /**
   * When false, addItem replaces the existing items instead of appending.
   */
  private boolean multiAdd;
  /**
   * Scale given to each added item whose scale is not locked.
   */
  private float picScale = 0.4f;
  /**
   * Fit scale and offsets for the background, set by fitBitmap and applied in onDraw.
   */
  private float scale = 1.0f;
  private Bitmap bgBitmap;
  private int viewWidth;
  private int viewHeight;
  /**
   * Background bounds in bitmap pixels; drags are checked against it and item drawing is clipped
   * to it. It stays null until setBgBitmap receives a bitmap.
   */
  private Rect bgRect;
  private int offsetX = 0;
  private int offsetY = 0;
  /**
   * Set once a gesture uses two pointers, so single-pointer moves left over from that gesture are
   * refused until it ends.
   */
  private boolean multiTouch = false;
  private boolean dragging = false;
  private boolean rotating = false;
  /**
   * Pinch baseline taken at the second pointer's down event: finger spacing, finger angle, and the
   * selected item's scale and rotation.
   */
  private float initialDistance = 0;
  private float initialScale = 0;
  private float initialRotation = 0;
  private float initialAngle = 0;
  private Point lastTouch = new Point(0, 0);
  /**
   * Latest finger distance and angle, written by both the one-pointer and the two-pointer paths.
   */
  float lastDistance;
  float lastAngle;

  public StickerView2(Context context) {
    super(context);
  }

  /**
   * ACTION_DOWN starts a drag from the touch point. Each MOVE then shifts the selected item by the
   * finger delta times the item's scale, with that scale floored at 0.4; e.g. dx = 10 moves 20px
   * at scale 2 and 4px at scale 0.25.
   */
  private void handleSingleTouch(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        dragging = true;
        lastTouch.x = (int) event.getX();
        lastTouch.y = (int) event.getY();
        break;
      case MotionEvent.ACTION_UP:
        dragging = false;
        rotating = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (dragging) {
          int x = (int) event.getX();
          int y = (int) event.getY();
          int dx = x - lastTouch.x;
          int dy = y - lastTouch.y;
          lastTouch.x = x;
          lastTouch.y = y;
          // Only the selected item moves; with none selected the drag does nothing.
          StickerItem item = getSelected();
          if (item == null) {
            break;
          }
          float scale = item.getScale();
          if (scale < 0.4f) {
            scale = 0.4f;
          }
          Point point = item.getPosition();
          if (point != null) {
            int targetX = (int) (point.x + dx * scale);
            int targetY = (int) (point.y + dy * scale);
            // The whole step is dropped, not clamped, when the item's centre would land outside
            // the background.
            if (targetX >= bgRect.left && targetX <= bgRect.right && targetY >= bgRect.top
                && targetY <= bgRect.bottom) {
              item.move((int) (dx * scale), (int) (dy * scale));
            }
          } else {
            item.move((int) (dx * scale), (int) (dy * scale));
          }
        }

        // One-finger form of the pinch. The finger's distance and angle from the item centre,
        // compared with the pinch baseline, give a candidate scale and rotation, chosen between as
        // in handleMultiTouch.
        if (rotating) {
          StickerItem item = getSelected();
          float x = event.getX();
          float y = event.getY();
          float xd = x - item.getLocation().x;
          float yd = y - item.getLocation().y;
          lastDistance = (float) Math.sqrt((xd * xd) + (yd * yd));
          float distanceDelta = (lastDistance / initialDistance);
          float newScale = initialScale * distanceDelta;
          lastAngle = (float) Math.toDegrees(Math.atan2(xd, yd));
          double angleDelta = initialAngle - lastAngle;
          float newRotation;
          float rotationAngleIncrement = 1;
          if (newScale < 10 && newScale > 0.1f) {
            float rotation = 0;
            newRotation = (float) (initialRotation + angleDelta);
            newRotation = (float) ((Math.round(newRotation / rotationAngleIncrement)) *
                rotationAngleIncrement);

            float sensibility = 2;
            double a1 = Math.abs((newScale - item.getScale()) * sensibility);
            double a2 = Math.abs(newRotation - item.getRotation());
            if (a1 > a2) {
              rotation = newScale;
              item.setScale(rotation);
            } else {
              rotation = newRotation % 360.0f;
              item.setRotation(rotation);
            }
          }
        }
        break;
    }
    // Cancelling any pending long press keeps a drag from also firing one.
    cancelLongPress();
  }

  /**
   * Returns the first selected item in list order, or null.
   */
  private StickerItem getSelected() {
    for (StickerItem item : items) {
      boolean flag = item.isSelected();
      if (flag) {
        return item;
      }
    }
    return null;
  }

  public void clearItems() {
    if (items != null) {
      items.clear();
    }
  }

  public Bitmap getBgBmp() {
    return bgBitmap;
  }

  /**
   * Returns the first item, or null when there are none; BgBitmapUpdater treats it as the single
   * overlay.
   */
  public StickerItem getItem() {
    if (items != null && items.size() != 0) {
      return items.get(0);
    }
    return null;
  }

  /**
   * The offset and then the scale are applied first, so the background and the items draw in
   * bitmap pixel coordinates. With no background nothing is drawn, items included.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int count = canvas.save();
    canvas.translate(this.offsetX, this.offsetY);
    canvas.scale(this.scale, this.scale);

    if (bgBitmap == null) {
      return;
    }
    canvas.drawBitmap(bgBitmap, 0, 0, paint);
    drawContent(canvas);
    canvas.restoreToCount(count);
  }

  /**
   * Stores the measured size that setBgBitmap passes to fitBitmap.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = this.getMeasuredWidth();
    viewHeight = this.getMeasuredHeight();
  }

  /**
   * Returns false, declining the event, for every ACTION_UP and for single-pointer moves left over
   * from a multi-touch gesture. Otherwise it dispatches by pointer count, redraws and consumes the
   * event.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (event.getPointerCount() != 1) {
          multiTouch = true;
        }
        break;

      case MotionEvent.ACTION_MOVE:
        if (multiTouch && event.getPointerCount() == 1) {
          return false;
        }
        break;
      case MotionEvent.ACTION_UP:
        if (multiTouch && event.getPointerCount() == 1) {
          multiTouch = false;
          return false;
        }
        // A plain single-pointer release ends the drag here, because this ACTION_UP returns before
        // it reaches handleSingleTouch.
        multiTouch = false;
        dragging = false;
        rotating = false;
        return false;
    }
    if (event.getPointerCount() == 1) {
      handleSingleTouch(event);
    } else {
      multiTouch = true;
      handleMultiTouch(event);
    }
    invalidate();
    super.onTouchEvent(event);
    return true;
  }

  /**
   * Null clears the background but keeps the previous bgRect and fit. A bitmap is refitted, and
   * bgRect is reset to the bitmap's own size.
   */
  public void setBgBitmap(Bitmap bmp) {
    bgBitmap = bmp;
    if (bgBitmap == null) {
      return;
    }
    fitBitmap(bgBitmap, viewWidth, viewHeight);
    bgRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
  }

  public void setMultiAdd(boolean flag) {
    multiAdd = flag;
  }

  public void setPicScale(float picScale) {
    this.picScale = picScale;
  }

  /**
   * Picks a scale that fits the bitmap inside the view, and enlarges it when both sides are
   * smaller. E.g. 2000×800 in a 1000×1000 view gives scale 0.5. 500×250 in the same view gives
   * min(2, 4) = 2. Other combinations, such as both sides equal to the view's, keep scale 1.
   */
  private void fitBitmap(Bitmap bitmap, int viewWidth, int viewHeight) {
    if (bitmap == null) {
      return;
    }
    float downScale = 1;
    int h = bitmap.getHeight();
    int w = bitmap.getWidth();
    if (w > viewWidth && h < viewHeight) {
      downScale = viewWidth * 1.0f / w;
    }

    if (h > viewHeight && w < viewWidth) {
      downScale = viewHeight * 1.0f / h;
    }

    if (w > viewWidth && h > viewHeight) {
      downScale = Math.min(viewWidth * 1.0f / w, viewHeight * 1.0f / h);
    }

    if (w < viewWidth && h < viewHeight) {
      downScale = Math.min(viewWidth * 1.0f / w, viewHeight * 1.0f / h);
    }

    if (w == viewWidth && h > viewHeight) {
      downScale = viewHeight * 1.0f / h;
    }
    // The drawn size is rounded with +0.5 and then halved to centre it. For the 2000×800 case it
    // draws 1000×400, so offsetX = 500 − 500 = 0 and offsetY = 500 − 200 = 300.
    this.offsetX = (viewWidth / 2) - ((int) (w * downScale + 0.5f)) / 2;
    this.offsetY = (viewHeight / 2) - ((int) (h * downScale + 0.5f)) / 2;
    scale = downScale;
  }

  /**
   * Unless multiAdd is set, existing items are dropped first; the new item is drawn last, so it
   * appears on top.
   */
  public void addItem(StickerItem item) {
    if (item == null) {
      return;
    }
    if (!multiAdd && items != null) {
      items.clear();
    }
    item.setSelected(true);
    if (!item.scaleLocked) {
      item.setScale(picScale);
    }
    // Earlier items are deselected before the append. The new item is not in the list yet, so it
    // keeps its flag and getSelected finds only it.
    for (int i = 0; i < items.size(); i++) {
      items.get(i).setSelected(false);
    }
    items.add(item);
    invalidate();
  }

  /**
   * Only pointers 0 and 1 are read. POINTER_DOWN records the baseline, and MOVE compares the
   * current finger pair against it.
   */
  private void handleMultiTouch(MotionEvent event) {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_POINTER_DOWN:
        float x = event.getX(0);
        float x1 = event.getX(1);
        float y = event.getY(0);
        float y1 = event.getY(1);
        float xd = x1 - x;
        float yd = y1 - y;
        lastDistance = (float) Math.sqrt((xd * xd) + (yd * yd));
        initialDistance = lastDistance;
        // atan2 is called with x first, so the angle is measured from the vertical axis; only
        // differences between angles are used.
        initialAngle = (float) Math.toDegrees(Math.atan2(xd, yd));
        for (StickerItem item : items) {
          if (item.isSelected()) {
            initialScale = item.getScale();
            initialRotation = item.getRotation();
            break;
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        x = event.getX(0);
        x1 = event.getX(1);
        y = event.getY(0);
        y1 = event.getY(1);
        xd = x1 - x;
        yd = y1 - y;
        lastDistance = (float) Math.sqrt((xd * xd) + (yd * yd));
        // The scale follows the ratio of current to initial finger spacing; e.g. a baseline scale
        // of 1 with fingers moving from 200px to 300px apart gives 1.5.
        float distanceDelta = (lastDistance / initialDistance);
        final float newScale = initialScale * distanceDelta * 1.0f;
        lastAngle = (float) Math.toDegrees(Math.atan2(xd, yd));
        double angleDelta = initialAngle - lastAngle;
        float rotationAngleIncrement = 1;
        for (StickerItem item : items) {
          if (item.isSelected()) {
            // Changes apply only while the candidate scale is strictly between 0.1 and 10. The
            // rotation is rounded to whole degrees. The scale change, weighted by 2, is compared
            // with the rotation change in degrees, and only the larger is applied. E.g. going from
            // scale 1 to 1.5 weighs 1.0, which loses to a 5° turn.
            if (newScale < 10 && newScale > 0.1f) {
              float rotation = 0;
              rotation = (float) angleDelta;
              rotation = (float) ((Math.round((initialRotation + rotation) / rotationAngleIncrement))
                  * rotationAngleIncrement);

              float sensibility = 2;
              double a1 = Math.abs((newScale - item.getScale()) * sensibility);
              double a2 = Math.abs(rotation - item.getRotation());
              if (a1 > a2) {
                rotation = newScale;
                item.setScale(rotation);
              } else {
                // Java % keeps the sign, so the stored rotation stays strictly between -360 and
                // 360.
                rotation = rotation % 360.0f;
                item.setRotation(rotation);
              }
            }
            break;
          }
        }
        break;
    }
  }

  /**
   * Clips to the background bounds so item parts outside it are hidden, draws every item in list
   * order, then draws extras for the selected ones.
   */
  public void drawContent(Canvas canvas) {
    if (bgRect != null) {
      canvas.clipRect(bgRect);
    }
    drawItems(canvas);
    for (StickerItem item : items) {
      if (item != null && item.isSelected()) {
        item.drawExtras(canvas);
      }
    }
  }

  private void drawItems(Canvas canvas) {
    for (StickerItem item : items) {
      if (item != null) {
        item.drawItem(canvas);
      }
    }
  }
}
