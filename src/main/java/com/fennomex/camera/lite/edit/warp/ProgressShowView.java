/*
 * Draws a filled bar across the top half of the view and a signed number under it for a progress
 * percentage. setProgress stores the value and invalidates the view. onDraw then sizes the bar to
 * that percentage of the measured width and picks its colour by which side of 50 the value lies.
 * It prints the value minus 50, moving the text left when it would pass the right edge.
 */
package com.fennomex.camera.lite.edit.warp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.nortetro.R;
import com.fennomex.camera.lite.utils.DeviceUtils;

public class ProgressShowView extends View {

  /**
   * Starts at 40, so the label reads "-10" until setProgress is called.
   */
  private int progress = 40;

  private String progressText;
  private Paint leftPaint = new Paint();
  private Paint rightPaint = new Paint();
  private Paint textPaint = new Paint();
  private Rect textBounds = new Rect();
  private float textX;

  public ProgressShowView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  private void initPaints() {
    leftPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    rightPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(DeviceUtils.dpToPx(getContext(), 14.0f));
  }

  @SuppressLint("DrawAllocation")
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Below 50 the bar uses colorPrimary, and from 50 up it uses white. For example, a width of
    // 400 at progress 75 gives a white bar 300px wide and half the view height tall.
    if (progress < 50) {
      canvas.drawRect(new RectF(0, 0, getMeasuredWidth() * progress / 100f, getHeight() * 0.5f),
          leftPaint);
    } else {
      canvas.drawRect(new RectF(0, 0, getMeasuredWidth() * progress / 100f, getHeight() * 0.5f),
          rightPaint);
    }
    // The label is centred on 50: 40 shows "-10", 50 shows "0" and 75 shows "+25". A plus sign is
    // added only above 50, because negative values already carry a minus.
    progressText = String.valueOf(progress - 50);
    if (progress > 50) {
      progressText = "+" + progressText;
    }
    textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
    textX = getMeasuredWidth() * progress / 100f;
    // Keeps the text inside the view. At width 400 and progress 100, textX would be 400, so it is
    // pulled back by the text width to end at the right edge.
    if (textX + textBounds.width() >= getMeasuredWidth()) {
      textX = getMeasuredWidth() - textBounds.width();
    }
    // textBounds.centerY() is negative for text above the baseline, so subtracting it centres the
    // glyphs vertically on the line at three quarters of the height.
    canvas.drawText(progressText, textX, getHeight() * 0.75f - textBounds.centerY(), textPaint);
  }

  @SuppressLint("DrawAllocation")
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public ProgressShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  public void setProgress(int progress) {
    this.progress = progress;
    invalidate();
  }
}
