/*
 * A LinearLayout that runs the normal measure pass, then sums its children's measured widths. It
 * switches itself from horizontal to vertical once that sum reaches the width from the measure
 * spec minus AppUtils.dpToPx(context, 32). The switch goes one way only: nothing in the class sets
 * the orientation back to horizontal.
 */
package com.velvatra.promotion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AppUtils;

public class AutoOrientationLayout extends LinearLayout {

    public AutoOrientationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int len = getChildCount();
        int w = 0;
        for (int i = 0; i < len; i++) {
            View child = getChildAt(i);
            int childW = child.getMeasuredWidth();
            w += childW;
        }
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Switch to a vertical layout once the children no longer fit side by side
        if (getOrientation() == HORIZONTAL && w >= parentWidth - AppUtils.dpToPx(getContext(), 32.0F)) {
            // setOrientation requests a new layout, so the children are laid out vertically on the
            // following measure pass.
            setOrientation(VERTICAL);
        }
    }

    public AutoOrientationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
