package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout as tall as it is wide. With a width percent set, its width is that share of
 * the width its parent offers (0.283 of a 1080 px row gives 305 px), else the width it is given.
 */
public class SquareRelativeLayout extends RelativeLayout {
    private float widthPercentOfParent;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWidthPercentOfParent(float percent) {
        widthPercentOfParent = percent;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthPercentOfParent > 0 && getParent() instanceof View) {
            int parentWidth = ((View) getParent()).getMeasuredWidth();
            if (parentWidth <= 0 && getParent().getParent() instanceof View) {
                parentWidth = ((View) getParent().getParent()).getMeasuredWidth();
            }
            if (parentWidth > 0) {
                width = (int) (parentWidth * widthPercentOfParent);
            }
        }
        int spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }
}
