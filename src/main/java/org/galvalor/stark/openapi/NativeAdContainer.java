/*
 * FrameLayout subclass with no behavior of its own; it offers only constructors that take an
 * AttributeSet, possibly null, as layout inflation supplies.
 */
package org.galvalor.stark.openapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
