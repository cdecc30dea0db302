/*
 * Seek bar stood on end so it fills from bottom to top. Measuring swaps the width and height
 * specs, sizes pass through swapped, and drawing rotates the canvas. Touches set progress from the
 * finger's height. A center label shows the percentage during a drag. OnProgress hears the value
 * on lift, or through setProgressByOnChange.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

  private TextView centerTextView;
  private TextView bottomTextView;
  private OnProgress progressListener;

  public VerticalSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Progress grows toward the top. With max 100, a height of 400 and y 100, it is 100 - 25 = 75.
   * Touches outside the view are clamped to 0 to 100.
   */
  private int progressFromTouch(MotionEvent event) {
    int newProgress = getMax() - (int) (getMax() * event.getY() / getHeight());
    if (newProgress < 0) {
      newProgress = 0;
    }
    if (newProgress > 100) {
      newProgress = 100;
    }
    int newHeight = newProgress;
    setProgress(newHeight);
    return newHeight;
  }

  @Override
  protected void onDraw(Canvas c) {
    // Rotating by -90 degrees stands the track up, with its start at the bottom. The translate
    // brings the drawing back inside the view's bounds.
    c.rotate(-90);
    c.translate(-getHeight(), 0);

    super.onDraw(c);
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The superclass measures with swapped specs, and the result is swapped back, so the view's
    // height is the track's length.
    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(h, w, oldh, oldw);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }

    // Only a lift notifies the listener. Moves update the bar silently, and a cancel just hides
    // the label.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        progressFromTouch(event);
        if (centerTextView != null) {
          centerTextView.setVisibility(VISIBLE);
        }

        break;
      case MotionEvent.ACTION_MOVE:
        progressFromTouch(event);
        break;
      case MotionEvent.ACTION_UP:
        int progress = progressFromTouch(event);
        if (progressListener != null) {
          progressListener.onProgress(progress);
        }

        if (centerTextView != null) {
          centerTextView.setVisibility(GONE);
        }

        break;

      case MotionEvent.ACTION_CANCEL:
        if (centerTextView != null) {
          centerTextView.setVisibility(GONE);
        }
        break;
      default:
        break;
    }
    return true;
  }

  public void setBottomShowProgressTextView(TextView progressTextView) {
    this.bottomTextView = progressTextView;
  }

  public void setCenterShowProgressTextView(TextView progressTextView) {
    this.centerTextView = progressTextView;
  }

  public void setOnProgress(OnProgress progressListener) {
    this.progressListener = progressListener;
  }

  @Override
  public synchronized void setProgress(int progress) {
    super.setProgress(progress);
    // Re-runs the size handling with the current size, which the override swaps before passing on.
    onSizeChanged(getWidth(), getHeight(), 0, 0);
    // This clamp affects only the label text; the superclass already holds the value.
    if (progress < 0) {
      progress = 0;
    }
    if (progress > 100) {
      progress = 100;
    }
    if (centerTextView != null) {
      centerTextView.setText(progress + "%");
    }
  }

  /**
   * Sets the progress and also notifies the listener, passing the value the superclass kept.
   */
  public synchronized void setProgressByOnChange(int progress) {
    setProgress(progress);
    if (progressListener != null) {
      progressListener.onProgress(getProgress());
    }
  }

  @Override
  public void setVisibility(int v) {
    super.setVisibility(v);
    if (bottomTextView != null) {
      bottomTextView.setVisibility(v);
    }
  }

  public interface OnProgress {

    void onProgress(int progress);
  }

}
