/*
 * Draws a row of fixed dots plus one moving dot that marks the current page, acting as a ViewPager
 * page listener. Sizes and colors come from XML attributes or the chainable with* setters. Dot
 * positions are recomputed whenever the view is measured or resized, and the page callbacks place
 * the marker at whole dot spacings, or between two dots while a scroll is in progress.
 */
package com.fennomex.camera.lite.widget.dragbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.widget.R;

public class UMIndicatorView extends View implements ViewPager.OnPageChangeListener {
  private float centerY;
  private float dotSpacing;
  private float startX;
  private float moveX;
  private float moveY;
  private float staticRadius;
  private float moveRadius;
  private int staticColor;
  private int moveColor;
  private float divide;
  private int pageCount;
  private int measuredHeight;
  private int measuredWidth;
  private Paint staticPaint;
  private Paint movePaint;
  private float padding;

  public UMIndicatorView(Context context) {
    super(context);
  }

  public UMIndicatorView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UMIndicatorView);
    // Each attribute falls back to the field's current value, which is zero at this point.
    pageCount = typedArray.getInt(R.styleable.UMIndicatorView_count, pageCount);
    staticRadius = typedArray.getDimension(R.styleable.UMIndicatorView_staticRadius, staticRadius);
    moveRadius = typedArray.getDimension(R.styleable.UMIndicatorView_moveRadius, moveRadius);
    divide = typedArray.getDimension(R.styleable.UMIndicatorView_divide, divide);
    moveColor = typedArray.getColor(R.styleable.UMIndicatorView_moveColor, moveColor);
    staticColor = typedArray.getColor(R.styleable.UMIndicatorView_staticColor, staticColor);
    typedArray.recycle();
  }

  /**
   * Colors are copied into the paints only here, on attach, so color setters take effect only if
   * they are called before attaching.
   */
  private void initPaints() {
    staticPaint = new Paint();
    staticPaint.setStyle(Paint.Style.FILL);
    staticPaint.setAntiAlias(true);
    staticPaint.setColor(staticColor);
    movePaint = new Paint();
    movePaint.setAntiAlias(true);
    movePaint.setColor(moveColor);
  }

  public UMIndicatorView withLayoutParams(ViewGroup.LayoutParams layoutParams) {
    if (layoutParams == null) return this;
    setLayoutParams(layoutParams);
    return this;
  }

  public UMIndicatorView withPadding(@DimenRes int padding_r) {
    // A resource id of 0 leaves the value unchanged; each with* setter returns this for chaining.
    if (padding_r == 0) return this;
    this.padding = getResources().getDimension(padding_r);
    return this;
  }

  public UMIndicatorView withMoveColor(@ColorRes int moveColor_r) {
    if (moveColor_r == 0) return this;
    this.moveColor = getResources().getColor(moveColor_r);
    return this;
  }

  public UMIndicatorView withMoveRadius(@DimenRes int moveRadius_r) {
    if (moveRadius_r == 0) return this;
    this.moveRadius = getResources().getDimension(moveRadius_r);
    return this;
  }

  public UMIndicatorView withStaticColor(@ColorRes int staticColor_r) {
    if (staticColor_r == 0) return this;
    this.staticColor = getResources().getColor(staticColor_r);
    return this;
  }

  public UMIndicatorView withStaticRadius(@DimenRes int staticRadius_r) {
    if (staticRadius_r == 0) return this;
    this.staticRadius = getResources().getDimension(staticRadius_r);
    return this;
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    initPaints();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (int i = 0; i < pageCount; i++) {
      canvas.drawCircle(startX + i * dotSpacing, centerY, staticRadius, staticPaint);
    }
    // Zero means no page callback has moved the marker yet, so it starts on the first dot.
    if (moveX == 0) moveX = startX;
    if (moveY == 0) moveY = centerY;
    canvas.drawCircle(moveX, moveY, moveRadius, movePaint);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // With wrap_content width the view sizes itself to the dots: radius 4, divide 6, three pages
    // and padding 5 give spacing 14 and width 14*2+8+10 = 46.
    dotSpacing = staticRadius * 2 + divide;
    int specModeW = MeasureSpec.getMode(widthMeasureSpec);
    if (specModeW == MeasureSpec.AT_MOST && pageCount > 1) {
      int specSizeW =
          (int) (dotSpacing * (pageCount - 1) + staticRadius * 2 + padding * 2);
      setMeasuredDimension(specSizeW, MeasureSpec.getSize(heightMeasureSpec));
    }

    measuredHeight = getMeasuredHeight();
    measuredWidth = getMeasuredWidth();
    updateDotPositions();
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    float scrollOffsetX = positionOffset * dotSpacing;
    // On the last page the offset is dropped so the marker does not slide beyond the last dot.
    scrollOffsetX = position == pageCount-1 ? 0 : scrollOffsetX;
    moveX = startX + position * dotSpacing + scrollOffsetX;
    invalidate();
  }

  @Override public void onPageSelected(int position) {
    moveX = startX + position * dotSpacing;
    invalidate();
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    updateDotPositions();
  }

  public UMIndicatorView setCount(int count) {
    // Hidden when there are fewer than two pages; relayout is requested only once the view has
    // been measured, so width and dot positions follow the new count.
    if (pageCount == count) return this;
    pageCount = count;
    if (count < 2) {
      setVisibility(View.GONE);
    } else {
      if (measuredHeight > 0) requestLayout();
      setVisibility(View.VISIBLE);
    }
    return this;
  }

  private void updateDotPositions() {
    // Centers the row: with width 46, spacing 14 and three pages, startX = (46-28)/2 = 9, giving
    // dots at 9, 23 and 37.
    startX = (measuredWidth - (pageCount - 1) * dotSpacing) / 2;
    centerY = measuredHeight / 2.f;
  }
  public UMIndicatorView withDivide(@DimenRes int divider_r) {
    if (divider_r == 0) return this;
    this.divide = getResources().getDimension(divider_r);
    return this;
  }
}
