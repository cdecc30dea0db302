/*
 * Draws a circular pen-tip preview sized by setRadius. onDraw paints three concentric shapes
 * centred in the view with one shared Paint, resetting its color and style before each shape, so
 * the order of those calls decides how each shape looks.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.photoeditor.cutpaste.R;

public class PenTipView extends View {

    private Paint paint;
    private int radius;
    private int strokeWidth = 2;

    public PenTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PenTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // First comes a zero-width (hairline) white outline at radius - strokeWidth. Then comes a
        // white ring whose stroke is centred at radius - strokeWidth/2, so for radius 20 the ring
        // spans 18 to 20.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - strokeWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                radius - strokeWidth + strokeWidth / 2.0f,
                paint);

        paint.setStyle(Paint.Style.FILL);

        // The fill is drawn last, in the pen_tip_prompt color, out to radius - strokeWidth, so it
        // sits inside the white ring.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.pen_tip_prompt));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - strokeWidth, paint);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Layout params must already exist, which means the view has been added to a parent;
        // radius 20 makes the view 40x40.
        getLayoutParams().width = radius * 2;
        getLayoutParams().height = radius * 2;
        requestLayout();
    }
}
