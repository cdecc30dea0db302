/*
 * Renders a bitmap centred and fitted inside a square white area, whose side is taken from the
 * measured width or from a requested export size. drawContent holds the fitting logic, and onDraw
 * and exportBitmap both use it. exportBitmap briefly swaps the shared size field so the same
 * layout code runs at export resolution. A touch-down inside the watermark's hit area is reported
 * to a registered click listener.
 */
package com.fennomex.camera.lite.edit.instagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fennomex.camera.lite.utils.EditListenerAdapter;
import com.fennomex.camera.lite.widget.Watermark;

public class InstagramEditView extends FrameLayout {
    /**
     * Side length in pixels of the square drawing area; onMeasure sets it and exportBitmap
     * replaces it for the length of one offscreen draw.
     */
    private int size;
    private Bitmap bitmap;
    private Rect srcRect;
    private Rect dstRect;
    private Paint paint;
    private EditListenerAdapter waterMarkUtils;
    private Watermark waterCanvas;
    /**
     * Becomes true when a down event hits the watermark with a listener set, and false on up or
     * cancel.
     */
    private boolean touching = false;
    float touchX;
    float touchY;
    private WaterOnClickListener waterOnClickListener;

    public InstagramEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Draws with the export size, then restores the measured size for later on-screen draws.
     */
    public Bitmap exportBitmap(int size) {

        int viewSize = this.size;
        this.size = size;

        // The side must be positive, since Bitmap.createBitmap throws IllegalArgumentException for
        // a zero or negative width or height.
        Bitmap newBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        drawContent(canvas, false);
        this.size = viewSize;

        return newBitmap;
    }

    public Rect getDstRect() {
        return dstRect;
    }

    public Watermark getWaterCanvas() {
        return waterCanvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawContent(canvas, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the width spec is read, so the view is square and its height always equals its
        // width.
        size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the rest of a gesture after
        // ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                if (waterCanvas != null) {
                    // A click fires only on the down event, and only when a listener is set and
                    // the point falls inside the watermark.
                    if (waterOnClickListener != null && waterCanvas.isTouchInside((int) event.getX(), (int) event.getY())) {
                        touching = true;
                        waterOnClickListener.onWaterClick();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (waterMarkUtils != null) {
                    waterMarkUtils.isWaterVisible();
                    throw null;
                }
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return true;

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        // dstRect is not recomputed here; that happens on the next drawContent pass.
        invalidate();
    }

    public void setWaterMarkUtils(EditListenerAdapter waterMarkUtils) {
        this.waterMarkUtils = waterMarkUtils;
    }

    public void setWaterOnClickListener(WaterOnClickListener waterOnClickListener) {
        this.waterOnClickListener = waterOnClickListener;
    }

    private void init(Context context) {
        // A FrameLayout skips onDraw by default, so clearing this flag lets the bitmap be drawn.
        setWillNotDraw(false);

        paint = new Paint();

        srcRect = new Rect();
        dstRect = new Rect();

        waterCanvas = new Watermark(getContext());
    }

    /**
     * With a null canvas nothing is painted, but dstRect is still recomputed for getDstRect.
     */
    public void drawContent(Canvas canvas, boolean drawWatermark) {
        if (canvas != null) {
            canvas.drawColor(Color.WHITE);
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            srcRect.set(0, 0, bitmapWidth, bitmapHeight);

            int left, top, right, bottom;
            // The longer side fills size and the shorter side is scaled and centred with integer
            // math; for size 1000 and a 400x300 bitmap, the height is 1000*300/400=750 and
            // top=(1000-750)/2=125, giving the rectangle (0,125)-(1000,875).
            if (bitmapWidth > bitmapHeight) {
                top = (size - size * bitmapHeight / bitmapWidth) / 2;
                bottom = size * bitmapHeight / bitmapWidth + top;
                left = 0;
                right = size;
            } else {
                left = (size - size * bitmapWidth / bitmapHeight) / 2;
                right = size * bitmapWidth / bitmapHeight + left;
                top = 0;
                bottom = size;
            }
            dstRect.set(left, top, right, bottom);

            if (canvas != null) {
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            }

            if (waterMarkUtils != null) {
                waterMarkUtils.isWaterEnabled();
                throw null;
            }

        }
    }

    /**
     * Callback for a touch-down that lands on the watermark.
     */
    public interface WaterOnClickListener {
        void onWaterClick();
    }
}
