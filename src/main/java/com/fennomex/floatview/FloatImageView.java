/*
 * An image view that paints a full-size bitmap filled with fillColor over its normal content on
 * each draw, then consults a FloatImageDrawer if one is set. init sets up paints for the bitmap,
 * for clearing through an Xfermode and for a stroke, plus a path and a bounds rectangle. It also
 * asks for a hardware layer, so the view draws into an offscreen layer of its own.
 */
package com.fennomex.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

  class FloatImageView extends AppCompatImageView {

    private int fillColor = 0;
    private int strokeColor = 0;
    private int radius = 20;
    private int strokeWidth;

    private boolean enabled = true;
    private int mode = 1;

    private double scale = 1.0;

    private Path clipPath;
    private Paint bitmapPaint;
    private Paint strokePaint;
    private Paint clearPaint;

    private RectF bounds;

    private Bitmap cacheBitmap;

    private FloatImageDrawer drawer;

    public FloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A layer of its own gives PorterDuff modes such as CLEAR separate pixels to act on,
            // instead of the window behind.
            setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }

        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        setBackgroundColor(0);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(fillColor);
        bitmapPaint.setAlpha(255);

        clearPaint = new Paint();
        // CLEAR turns the pixels this paint touches transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAlpha(255);
        clearPaint.setAntiAlias(true);


        clipPath = new Path();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        bounds = new RectF();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap == null) {
            // Created once, at the view's size, on the first draw and kept afterwards. A zero
            // width or height makes createBitmap throw, so drawing must follow layout.
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            cacheBitmap.eraseColor(fillColor);
        }
        // With fillColor 0 the erased bitmap is fully transparent, so the image underneath shows
        // through.
        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        if (drawer != null) {
            drawer.shouldDraw();
        }
    }
}
