/*
 * Smooth scroller that takes its scroll direction from the CustomLayoutManager and moves faster
 * than LinearSmoothScroller's default speed.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class LayoutManagerSmoothScroller extends LinearSmoothScroller {
    LayoutManagerSmoothScroller(CustomLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    final CustomLayoutManager layoutManager;

    //控制其在1px内滑动的时间
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel; at 480 dpi this is 2 / 480, so one inch of scrolling takes 2 ms.
        return 2f / displayMetrics.densityDpi;
    }


    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
