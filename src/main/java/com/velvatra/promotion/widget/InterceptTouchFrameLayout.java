/*
 * A FrameLayout that claims every touch gesture at the intercept stage. Gestures therefore go to
 * its own onTouchEvent instead of its children, so the content is displayed but cannot be touched.
 */
package com.velvatra.promotion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InterceptTouchFrameLayout extends FrameLayout {

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Children never receive touch events
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
