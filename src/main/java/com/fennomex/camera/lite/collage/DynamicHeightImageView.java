/*
 * ImageView whose measured height is its width times a stored ratio when that ratio is positive;
 * at zero or below it measures normally.
 */
package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A {@link android.widget.ImageView} with a dynamic height.
 */
public class DynamicHeightImageView extends ImageView {

    private double heightRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Width 400 with ratio 1.5 gives height 600; the cast drops any fractional pixel.
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        // Layout is requested only when the ratio actually changes, which avoids redundant measure
        // passes.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

}
