/*
 * Lets the user drag the layout's first child, an ImageView, through a ViewDragHelper that is
 * driven by a MakeupDragCallback. Touches are routed to the helper. Each layout pass records the
 * image's top-left corner in position. computeScroll steps settle animations and can hide the view
 * when they end.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

public class MakeupDragView extends RelativeLayout {

  ViewDragHelper dragHelper;
  private ImageView image;
  Point position = new Point();

  boolean hideOnSettle = false;
  boolean enabled = false;

  public MakeupDragView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initDragHelper();
  }

  public MakeupDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initDragHelper();
  }

  @Override
  public void computeScroll() {
    // continueSettling(true) returns true while a settle animation is running, so invalidate asks
    // for another frame. Once it stops, a pending hideOnSettle hides the view and is reset, so it
    // fires once.
    if (dragHelper.continueSettling(true)) {
      invalidate();
    } else {
      if (hideOnSettle) {
        hideOnSettle = false;
        setVisibility(GONE);
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The first child must be an ImageView. onLayout reads its position, so a layout without a
    // child fails there.
    image = (ImageView) getChildAt(0);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return dragHelper.shouldInterceptTouchEvent(ev);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    position.x = image.getLeft();
    position.y = image.getTop();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    dragHelper.processTouchEvent(event);
    return true;
  }

  private void initDragHelper() {
    dragHelper = ViewDragHelper.create(this, 1f, new MakeupDragCallback(this));
  }
}
