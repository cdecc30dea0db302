package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a filtered copy of a photo (the mask) over the original, placed with the original's image
 * matrix and drawn at the alpha the user picks (0..255).
 */
public class AlphaImageView extends View {
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mask;
    private int userSetAlpha = 255;

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMask(Bitmap bitmap) {
        mask = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return mask;
    }

    public void setMatrix(Matrix imageMatrix) {
        matrix.set(imageMatrix);
        invalidate();
    }

    /**
     * Back to fully opaque with no transform.
     */
    public void reset() {
        matrix.reset();
        setAndShowAlpha(255);
    }

    /**
     * The starting alpha as a fraction, 0..1.
     */
    public void setInitialAlpha(float fraction) {
        setAndShowAlpha(Math.round(Math.max(0f, Math.min(1f, fraction)) * 255));
    }

    public void setAndShowAlpha(float alpha) {
        userSetAlpha = (int) Math.max(0, Math.min(255, alpha));
        paint.setAlpha(userSetAlpha);
        invalidate();
    }

    public int getUserSetAlpha() {
        return userSetAlpha;
    }

    /**
     * Lets go of the mask; the bitmap belongs to whoever made it.
     */
    public void release() {
        mask = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mask != null && !mask.isRecycled()) {
            canvas.drawBitmap(mask, matrix, paint);
        }
    }
}
