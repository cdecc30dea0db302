/*
 * Pinch-zoom overlay that turns scale gestures into a zoom value for a listener and draws the
 * current zoom as text at its centre. Zoom is held internally as a radius between minRadius and
 * outerRadius. setZoomMax sets the range and setZoom places the radius. onScale scales that radius
 * and maps it back to listener units, and setZoomValue sets the label. The view is visible only
 * between onScaleBegin and onScaleEnd.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.model.AspectRatio;

public class ZoomRenderer extends View implements ScaleGestureDetector.OnScaleGestureListener {
    private int centerX;
    private int centerY;
    private Paint ringPaint;
    private Paint textPaint;
    /**
     * Set in onDraw to (shorter side - minRadius) / 2, so it reflects the size at the last draw;
     * 1080x1920 with minRadius 100 gives 490.
     */
    private float outerRadius;
    private float minRadius;
    private int strokeWidth;
    private int zoomIntegral;
    private int zoomFraction;
    private int zoomMax;
    private int zoomMin;
    /**
     * The zoom held as a radius in pixels, not in listener units.
     */
    private int currentZoom;
    private ScaleGestureDetector scaleDetector;
    private OnZoomChangedListener zoomListener;
    private AspectRatio aspectRatio=null;
	private Rect textBounds;

    public ZoomRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);

        // Copies the anti-aliased white ring paint, then switches to fill with alpha 192 out of
        // 255.
        textPaint = new Paint(ringPaint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.zoom_font_size));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAlpha(192);

        strokeWidth = res.getDimensionPixelSize(R.dimen.focus_inner_stroke);

        scaleDetector = new ScaleGestureDetector(context, this);

        minRadius = res.getDimensionPixelSize(R.dimen.zoom_ring_min);

        textBounds = new Rect();

        // Starts invisible; only onScaleBegin shows it.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {

    	centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        outerRadius = Math.min(getWidth(), getHeight());
        outerRadius = (outerRadius-minRadius) / 2;



        ringPaint.setStrokeWidth(strokeWidth);

        // Built from the digits that setZoomValue stores; setZoomValue(150) gives "1.5x".
        String text = zoomIntegral + "." + zoomFraction + "x";

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Text bounds are measured from the baseline origin, so subtracting their centre puts the
        // text's middle on the view's centre in both directions.
        canvas.drawText(text, centerX-textBounds.centerX(), centerY-textBounds.centerY(),textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == null) {
            setMeasuredDimension(desiredWidth, desiredHeight);
        } else {
            if (desiredWidth < (desiredHeight * aspectRatio.getX() / aspectRatio.getY())) {
                desiredHeight = desiredWidth * aspectRatio.getY() / aspectRatio.getX();
                setMeasuredDimension(desiredWidth, desiredHeight);
            } else {
                desiredWidth = desiredHeight * aspectRatio.getX() / aspectRatio.getY();
                setMeasuredDimension(desiredWidth, desiredHeight);
            }

        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // The factor is applied twice, so a 1.1 pinch turns a radius of 200 into 242.
        int newZoom = (int) (currentZoom * scaleFactor * scaleFactor);

        // Bound between the minimum radius and the outer radius
        newZoom = (int) Math.max(minRadius, newZoom);
        newZoom = (int) Math.min(outerRadius, newZoom);

        // currentZoom is updated and reported only when a listener is set and the clamped radius
        // has changed.
        if (zoomListener != null && newZoom != currentZoom) {
            currentZoom = newZoom;

            // Linear map from radius to zoom units. With minRadius 100, outerRadius 500 and
            // zoomMax 60, a radius of 300 gives 200 * 60 / 400 = 30.
            int listenerZoom = zoomMin + (int) ((currentZoom - minRadius) * (zoomMax - zoomMin)
                                                / (outerRadius - minRadius));
            zoomListener.onZoomChanged(listenerZoom);
        }
        // Redraws on every scale event, even when the value has not changed.
        invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        setVisibility(View.VISIBLE);
        if (zoomListener != null) {
            zoomListener.onZoomStart();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        setVisibility(View.INVISIBLE);
        if (zoomListener != null) {
            zoomListener.onZoomEnd();
        }
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        if (aspectRatio == null) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        this.aspectRatio=aspectRatio;
        requestLayout();
    }
    public void setOnZoomChangeListener(OnZoomChangedListener listener) {
        zoomListener = listener;
    }

    /**
     * Set max zoom value.
     *
     * @param max Max zoom to set.
     */
    public void setZoomMax(int max) {
        // zoomMin is always reset to 0, so the range is 0 to max; call this before setZoom, which
        // divides by the range.
        zoomMax = max;
        zoomMin = 0;
    }

    public void setZoom(int value) {
        // Inverse of the map in onScale: with the same numbers, a value of 30 gives 100 + 30 * 400
        // / 60 = 300.
        currentZoom = (int) (minRadius + value * (outerRadius - minRadius) / (zoomMax - zoomMin));
    }

    public void setZoomValue(int value) {
        // The input is in hundredths: 150 becomes 15 and shows "1.5", and 237 becomes 23 and shows
        // "2.3", so the last digit is dropped.
        value /= 10;
        zoomIntegral = value / 10;
        zoomFraction = value % 10;
    }

    /**
     * Notified when the user changes the zoom with a pinch gesture.
     */
    public interface OnZoomChangedListener {
        public void onZoomEnd();
        public void onZoomChanged(int value);
        public void onZoomStart();
    }
}
