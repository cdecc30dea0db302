/*
 * Draws one color option: with empty text, a black ring with a diagonal slash at the center of the
 * view; otherwise, a rounded rectangle that covers the whole view in the fill paint. Both paints
 * are built once by the constructors through initPaints and are reused on every draw.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.CommonUtils;

public class ColorView extends View {

  private Paint fillPaint;
  private Paint strokePaint;
  private String text;
  /**
   * Resolved from the makeup_checked color resource and used as the stroke paint's first color.
   */
  private int checkedColor;

  public ColorView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public ColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  private void initPaints() {
    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);

    strokePaint = new Paint();
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(CommonUtils.dpToPx(getContext(), 2));
    checkedColor = ContextCompat.getColor(getContext(), R.color.makeup_checked);
    strokePaint.setColor(checkedColor);
    strokePaint.setStrokeJoin(Paint.Join.ROUND);
    strokePaint.setStrokeCap(Paint.Cap.ROUND);
  }

  @SuppressLint("DrawAllocation")
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int r = Math.min(getWidth(), getHeight());
    if (TextUtils.isEmpty(text)) {
      // no color: draw a crossed-out circle
      strokePaint.setColor(Color.BLACK);
      // The ring radius is a fixed 9.5dp, whatever the view's size, so a view narrower or shorter
      // than 19dp clips the ring.
      float stokeLength = CommonUtils.dpToPx(getContext(), 9.5f);
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, stokeLength, strokePaint);
      // save and restore limit the rotation to the slash, so later drawing is not turned.
      canvas.save();
      canvas.rotate(-45, getWidth() / 2, getHeight() / 2);
      // The slash's half-length is 9.5 - 4 = 5.5dp, so the turned line ends inside the ring.
      float length = stokeLength - CommonUtils.dpToPx(getContext(), 4);
      canvas.drawLine(getWidth() / 2, getHeight() / 2 - length, getWidth() / 2,
          getHeight() / 2 + length, strokePaint);
      canvas.restore();
    } else {
      // The float-coordinate drawRoundRect overload exists only from API 21. Older devices
      // allocate a RectF on each draw, which the DrawAllocation suppression covers.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        canvas
            .drawRoundRect(0, 0, getWidth(), getHeight(), CommonUtils.dpToPx(getContext(), 5),
                CommonUtils.dpToPx(getContext(), 5), fillPaint);
      } else {
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()),
            CommonUtils.dpToPx(getContext(), 5),
            CommonUtils.dpToPx(getContext(), 5), fillPaint);
      }
    }
  }
}
