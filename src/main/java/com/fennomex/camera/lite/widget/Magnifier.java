/*
 * Draws a round magnifier that shows a source bitmap at twice its size, centred on the last touch
 * point. Callers supply the bitmap and the touch position. onMeasure sets the static magnifierSize
 * to half the measured width, and onDraw uses that value to map the touch point onto the view
 * centre. onDraw then marks the centre with a dot, sized from the graffiti brush when one is set.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennomex.camera.lite.graffiti.GraffitiDrawer;

import common.ui.util.DensityUtil;

public class Magnifier extends View {
    private final Path circlePath;
    private final Matrix shaderMatrix;
    private int touchX;
    private int touchY;
    private Bitmap bitmap;
    private DisplayMetrics displayMetrics;
    private int screenWidth;
    private int screenHeight;
    Paint whitePaint;
    Paint centerPaint;
    int centerBlueRadius;
    int measuredHeight;
    int measuredWidth;
    int bitmapWidth;
    int bitmapHeight;

    Paint shaderPaint;
    BitmapShader shader;
    /**
     * This field is static, so every Magnifier shares one value and the most recently measured one
     * wins; it stays at 160 until onMeasure runs.
     */
    private static int magnifierSize = 160;
    int borderWidth;

    GraffitiDrawer graffitiPainter;

    public Magnifier(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.circlePath = new Path();
        this.circlePath.addCircle((float) magnifierSize, (float) magnifierSize, 0, Path.Direction.CW);
        this.shaderMatrix = new Matrix();
        this.shaderMatrix.setScale(2.0f, 2.0f);
        this.displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
        this.whitePaint = new Paint();
        this.whitePaint.setColor(Color.WHITE);
        this.borderWidth = (int) DensityUtil.dpToPx(getContext(), 2.0f);
        this.centerPaint = new Paint();
        this.centerPaint.setColor(Color.parseColor("#32AF00"));
        this.centerPaint.setStyle(Paint.Style.FILL);
        this.centerBlueRadius = (int) DensityUtil.dpToPx(getContext(), 9.0f);
    }

    /**
     * The coordinates are truncated to whole pixels and must be in the bitmap's pixel space,
     * because onDraw maps them straight onto the bitmap.
     */
    public void setPosition(float touchX, float touchY) {
        this.touchX = (int) touchX;
        this.touchY = (int) touchY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no bitmap nothing is drawn, not even the white rim.
        if (null != this.bitmap) {
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) (getWidth() / 2), this.whitePaint);
            this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.shaderPaint = new Paint();
            this.shaderPaint.setShader(this.shader);
            this.shaderMatrix.reset();
            // Scaling by 2 about pivot p sends bitmap x to 2x - p, so with p = 2*touchX -
            // magnifierSize the touch point lands on magnifierSize, the view centre. For width 320
            // and touch (100, 50), the pivot is (40, -60), pixel (100, 50) maps to (160, 160), and
            // (110, 50) maps to (180, 160).
            this.shaderMatrix.postScale(2.0f, 2.0f, (float) ((this.touchX * 2) - magnifierSize), (float) ((this.touchY * 2) - magnifierSize));
            this.shaderPaint.getShader().setLocalMatrix(this.shaderMatrix);
            // This disc is inset by borderWidth so that a 2 dp ring of the white disc stays
            // visible as the border.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) ((getWidth() / 2) - this.borderWidth), this.shaderPaint);
            // Both sizes are treated as diameters and halved to get the dot's radius.
            canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), ((float) (graffitiPainter != null ? graffitiPainter.getPaintSize() : centerBlueRadius)) / 2.0f, this.centerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        magnifierSize = this.measuredWidth / 2;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (null != bitmap) {
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
        }
    }

    public void setCenterBlueRadius(int centerBlueRadius) {
        this.centerBlueRadius = centerBlueRadius;
    }

    public void setGraffitiView(GraffitiDrawer graffitiPainter) {
        this.graffitiPainter = graffitiPainter;
    }
}
