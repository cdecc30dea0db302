package com.fennomex.camera.lite.makeup.internal.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * An image view that fits its picture once laid out; a double tap toggles between the fitted scale
 * and doubleTapScale (animated about the tapped point).
 */
public class ZoomAdjustImageView extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener {
    Matrix matrix = new Matrix();
    float baseScale = 1.0f;
    float doubleTapScale = 2.0f;
    float translateX;
    float translateY;
    boolean hasLaidOut;
    boolean isAutoScaling;
    GestureDetector gestureDetector;

    public ZoomAdjustImageView(Context context) {
        this(context, null);
    }

    public ZoomAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ZoomAdjustDoubleTapListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * The first layout with a picture fits it into the view.
     */
    @Override
    public void onGlobalLayout() {
        if (!hasLaidOut && getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            hasLaidOut = true;
            baseScale = 1.0f;
            post(new ZoomAdjustMatrixRunnable(this));
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        hasLaidOut = false;
        if (getWidth() > 0) {
            onGlobalLayout();
        }
    }

    /**
     * The current scale of the picture.
     */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Puts the picture's centre on the view's centre (unscaled) and takes the scale that fits it
     * inside as the base scale; 0 when there is no picture or no size yet.
     */
    void centerImage() {
        Drawable d = getDrawable();
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || w <= 0 || h <= 0) {
            baseScale = 0.0f;
            return;
        }
        translateX = (w - d.getIntrinsicWidth()) / 2f;
        translateY = (h - d.getIntrinsicHeight()) / 2f;
        baseScale = Math.min(w / (float) d.getIntrinsicWidth(), h / (float) d.getIntrinsicHeight());
    }

    /**
     * The double-tap zoom follows the fitted scale.
     */
    void computeBaseScale() {
        doubleTapScale = baseScale * 2.0f;
    }

    /**
     * A picture wider (taller) than the view may not leave a gap at its sides; a smaller one is
     * centred.
     */
    void constrainTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        int w = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int h = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() >= w) {
            if (rect.left > 0) dx = -rect.left;
            if (rect.right < w) dx = w - rect.right;
        } else {
            dx = w / 2f - rect.right + rect.width() / 2f;
        }
        if (rect.height() >= h) {
            if (rect.top > 0) dy = -rect.top;
            if (rect.bottom < h) dy = h - rect.bottom;
        } else {
            dy = h / 2f - rect.bottom + rect.height() / 2f;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Steps the scale towards targetScale about (x, y), one frame at a time.
     */
    class AutoScaleRunnable implements Runnable {
        private final float targetScale;
        private final float x;
        private final float y;
        private final float step;

        AutoScaleRunnable(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            this.step = getScale() < targetScale ? 1.07f : 0.93f;
        }

        @Override
        public void run() {
            matrix.postScale(step, step, x, y);
            constrainTranslation();
            setImageMatrix(matrix);
            float scale = getScale();
            if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
                postDelayed(this, 16);
            } else {
                float last = targetScale / scale;
                matrix.postScale(last, last, x, y);
                constrainTranslation();
                setImageMatrix(matrix);
                isAutoScaling = false;
            }
        }
    }
}
