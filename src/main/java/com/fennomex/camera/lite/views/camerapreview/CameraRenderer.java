package com.fennomex.camera.lite.views.camerapreview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.crop.CropType;

/**
 * Frames the camera preview for the chosen crop: the areas above and below the crop (for ratios
 * taller or wider than the screen) are covered with black bars. Touches in those bars belong to
 * the camera controls, not to focusing (isInEdgeArea).
 */
public class CameraRenderer extends View {
    private final Paint maskPaint = new Paint();
    private CropType cropType;
    private AspectRatio aspectRatio;

    public CameraRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.BLACK);
    }

    public void setCropType(CropType cropType) {
        this.cropType = cropType;
        invalidate();
    }

    public CropType getCropType() {
        return cropType;
    }

    /**
     * Height / width of the crop (e.g. 4:3 portrait gives 4/3); null leaves the full view.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }

    private float barHeight() {
        if (aspectRatio == null || getWidth() == 0) {
            return 0;
        }
        float cropHeight = getWidth() * aspectRatio.toFloat();
        return cropHeight >= getHeight() ? 0 : (getHeight() - cropHeight) / 2f;
    }

    public boolean isInEdgeArea(int y) {
        float bar = barHeight();
        return bar > 0 && (y < bar || y > getHeight() - bar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bar = barHeight();
        if (bar > 0) {
            canvas.drawRect(0, 0, getWidth(), bar, maskPaint);
            canvas.drawRect(0, getHeight() - bar, getWidth(), getHeight(), maskPaint);
        }
    }
}
