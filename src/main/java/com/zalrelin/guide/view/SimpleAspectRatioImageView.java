/*
 * Image view whose height follows its drawable's proportions at whatever width the parent offers.
 */
package com.zalrelin.guide.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class SimpleAspectRatioImageView extends ImageView {
  public SimpleAspectRatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SimpleAspectRatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height follows the drawable's aspect ratio at the measured width
    final Drawable d = getDrawable();
    if (d != null) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      // The height spec is ignored here; with integer math, a width of 1080 and a 400 by 300
      // drawable give 1080 * 300 / 400 = 810.
      setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    } else {
      // With no drawable, the normal ImageView measuring applies.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
