/*
 * Sizes a ListView to the width of its widest child rather than to the space its parent offers.
 * Each child is measured with no width limit, and the list's own width is then fixed at that
 * maximum plus its padding.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapWidthListView extends ListView {
  public WrapWidthListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The list is exactly as wide as its widest child plus horizontal padding.
    int maxWidth = 0;
    // Only children the list currently holds count; with none attached, the width is just the
    // padding, for example 8 + 8 gives 16.
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
      int width = view.getMeasuredWidth();
      if (width > maxWidth) maxWidth = width;
    }
    int measureWidth = maxWidth + getPaddingLeft() + getPaddingRight();
    // For example, children 120 and 200 wide with padding 10 on each side give EXACTLY 220, and
    // the parent's width spec is ignored.
    super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
  }

  public WrapWidthListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
