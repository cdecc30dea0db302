package com.fennomex.camera.lite.socialshare.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ripple layout of lite/widget, under this package's name; its ripple helpers read the
 * default alpha, the delayed click and the long-press flag under these names.
 */
public class MaterialRippleLayout extends com.fennomex.camera.lite.widget.MaterialRippleLayout {
    int defaultRippleAlpha = DEFAULT_ALPHA;
    boolean rippleDelayClick = true;
    boolean hasPerformedLongPress;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
