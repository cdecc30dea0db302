/*
 * Touch overlay that steers the warp preview. It keeps the effect centre (cx, cy) as fractions of
 * width and height, the ring size as a fraction of height, and an intensity that drags clamp to
 * 0–100. The ACTION_DOWN position decides the mode: resize from the ring, move from the centre
 * handle, or change intensity from anywhere else. Each change is pushed into the WarpRenderer,
 * followed by a GL render request. setGlSurfaceView must be called before the first touch, because
 * every gesture uses it.
 */
package com.fennomex.camera.lite.edit.warp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.nortetro.R;

public class WarpControlView extends View {

  private float cx = 0.5f;

  private float cy = 0.5f;

  /**
   * Fraction of the view height. The ring is drawn with radius height * radius / 2, so 0.3 on a
   * 1000px view gives a 150px ring.
   */
  private float radius = 0.3f;

  private float progress = 80f;

  private Paint strokePaint;

  private Paint fillPaint;

  float lastX, lastY;
  boolean onRing, inCircle;
  /**
   * Centre handle radius in pixels. radiusSquared is computed once from it (2500) and reused by
   * both hit tests.
   */
  private int handleRadius = 50;
  private float radiusSquared = handleRadius * handleRadius;

  private CallProgress progressCallback;

  private WarpGlSurfaceView glSurfaceView;

  public interface CallProgress {

    void onProgressChanged(int progress);
  }

  public WarpControlView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    onRing = false;
    inCircle = false;
    initPaints();
  }

  private void initPaints() {
    strokePaint = new Paint();
    strokePaint.setStrokeWidth(6);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(Color.WHITE);
    strokePaint.setAntiAlias(true);
    // Dashes 60px long with 50px gaps.
    strokePaint.setPathEffect(new DashPathEffect(new float[]{60, 50}, 0));
    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
  }

  public WarpControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    onRing = false;
    inCircle = false;
    initPaints();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawCircle(cx * getWidth(), cy * getHeight(), handleRadius, fillPaint);
    canvas.drawCircle(cx * getWidth(), cy * getHeight(), getHeight() * radius / 2, strokePaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Forces the view to be square, using the width as the height.
    setMeasuredDimension(width, width);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastX = event.getX();
        lastY = event.getY();
        inCircle = isInsideCircle(event.getX(), event.getY());
        onRing = isOnRing(event.getX(), event.getY());
      // There is no break after ACTION_DOWN, so the down event also runs the move logic with zero
      // deltas. The ring and centre branches change nothing, but the intensity branch re-sends the
      // current progress to the callback and renderer.
      case MotionEvent.ACTION_MOVE:
        if (onRing) {
          float distance = (float) Math.sqrt(
              (event.getX() - lastX) * (event.getX() - lastX) + (event.getY() - lastY) * (
                  event.getY() - lastY));
          // The length of the step gives the amount, and moving toward the centre makes it
          // negative. On a 1000px-high view, a 30px step outward adds 0.03 to radius, which grows
          // the drawn ring by 15px.
          if (!isMovingAway(lastX, lastY, event.getX(), event.getY())) {
            distance *= -1;
          }
          radius += distance / getHeight();
          glSurfaceView.getRenderer().setRadius(radius);
          glSurfaceView.requestRender();
          invalidate();
        } else if (inCircle) {
          // Pixel deltas are divided by the view size so the centre stays in fractional units.
          cx += (event.getX() - lastX) / getWidth();
          cy += (event.getY() - lastY) / getHeight();
          glSurfaceView.getRenderer().flipCoordinate(cx, cy);
          glSurfaceView.requestRender();
          invalidate();
        } else {
          // A swipe across the full width changes intensity by 100. On a 500px-wide view, 50px to
          // the right adds 10.
          progress += (event.getX() - lastX) / getWidth() * 100;
          if (progress < 0) {
            progress = 0;
          }
          // Any value above 98 snaps to 100. Adding 0.5 before the int cast rounds to nearest, so
          // 79.6 is sent as 80.
          if (progress > 98) {
            progress = 100;
          }
          if (progressCallback != null) {
            progressCallback.onProgressChanged((int) (progress + 0.5));
          }
          glSurfaceView.getRenderer().setProgress((int) (progress + 0.5));
          glSurfaceView.requestRender();
        }
        lastX = event.getX();
        lastY = event.getY();
        break;
    }
    // Every event is consumed, so the view keeps receiving the rest of the gesture.
    return true;
  }

  // True when the second point is at least as far from the center as the first.
  private boolean isMovingAway(float x1, float y1, float x2, float y2) {
    float centerX = cx * getWidth();
    float centerY = cy * getHeight();
    float x1X = x1 - centerX;
    float x1Y = y1 - centerY;
    float x2X = x2 - centerX;
    float x2Y = y2 - centerY;
    float d1 = x1X * x1X + x1Y * x1Y;
    float d2 = x2X * x2X + x2Y * x2Y;
    return d2 >= d1;
  }

  // Whether the point lies in the band around the dashed radius ring, outside the center handle.
  private boolean isOnRing(float x, float y) {
    float distanceSquared = (cx * getWidth() - x) * (cx * getWidth() - x) + (cy * getHeight() - y)
        * (cy * getHeight() - y);
    // Squared ring radius: for height 1000 and radius 0.3 it is 150² = 22500.
    float ringRadiusSquared = (float) Math.pow((getHeight() * radius / 2), 2);
    // The band runs from squared distance 625 + 2500 up to ring radius² + 2500. In the example
    // above that is about 55.9px to 158.1px from the centre, starting outside the 50px handle. The
    // ring branch is checked before the handle branch when a move is handled.
    return distanceSquared >= 625f + radiusSquared && distanceSquared
        <= ringRadiusSquared + radiusSquared;
  }

  private boolean isInsideCircle(float x, float y) {
    float distanceSquared = (cx * getWidth() - x) * (cx * getWidth() - x) + (cy * getHeight() - y)
        * (cy * getHeight() - y);
    // True within handleRadius (50px) of the centre.
    return distanceSquared <= radiusSquared;
  }

  /**
   * Restores the centre to the middle and progress to 80, and sets radius to 0.5 rather than the
   * field's initial 0.3. It reports 80 to the callback but does not push these values into the
   * renderer.
   */
  public void reset() {
    cx = 0.5f;
    cy = 0.5f;
    radius = 0.5f;
    progress = 80;
    invalidate();
    if (progressCallback != null) {
      progressCallback.onProgressChanged(80);
    }
  }

  public float getCurrentProgress() {
    return progress;
  }

  /**
   * Stores the value as given, with no clamping, redraw or callback.
   */
  public void setCurrentProgress(float progress) {
    this.progress = progress;
  }

  public float getCx() {
    return cx;
  }

  public float getCy() {
    return cy;
  }

  public float getRadius() {
    return radius;
  }

  public void setGlSurfaceView(WarpGlSurfaceView warpGlSurfaceView) {
    glSurfaceView = warpGlSurfaceView;
  }

  public void setmCallProgress(CallProgress callProgress) {
    progressCallback = callProgress;
  }
}
