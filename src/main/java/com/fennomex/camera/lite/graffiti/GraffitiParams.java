package com.fennomex.camera.lite.graffiti;

/**
 * Settings a drawing view starts with.
 */
public class GraffitiParams {

    /**
     * Whether strokes may start or run outside the picture.
     */
    public boolean mIsDrawableOutside = false;

    /**
     * Brush width in picture pixels.
     */
    public float mPaintSize = 20f;

    /**
     * Brush colour.
     */
    public int mPaintColor = 0xFFFF0000;
}
