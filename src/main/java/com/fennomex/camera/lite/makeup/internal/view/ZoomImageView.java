package com.fennomex.camera.lite.makeup.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

/**
 * The zoom image view whose double tap toggles between the fitted scale and midScale, at once
 * (no wait for the first layout).
 */
public class ZoomImageView extends ZoomAdjustImageView {
    float midScale = 2.0f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
    }

    @Override
    void computeBaseScale() {
        super.computeBaseScale();
        midScale = doubleTapScale;
    }
}
