package com.fennomex.camera.lite.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bolts.Task;

/**
 * The focus-blur preview: the picture with everything outside the sharp region blurred. One
 * finger moves the region, two fingers change its size; each change blurs again in the
 * background (BlurBitmapCallable) and the result comes back through applyBlurResult.
 */
public class BlurEditView extends View {

    /**
     * Told when a blur is ready and how far the work is.
     */
    public interface Listener {
        void onBlurReady();

        void onProgressChanged(boolean isStart, int progress);
    }

    public static final int TYPE_CIRCLE = 3;
    public static final int TYPE_LINE = 4;

    Bitmap sourceBitmap;
    BlurConfig blurConfig;
    boolean pendingRefresh;

    private Bitmap blurBitmap;
    private Listener listener;
    private int centerX;
    private int centerY;
    private boolean busy;
    private boolean dirty;

    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private float startDistance;
    private int startSize;

    public BlurEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A new picture: the region goes back to its centre and a circle blur is made.
     */
    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        blurBitmap = null;
        if (bitmap == null) {
            return;
        }
        centerX = bitmap.getWidth() / 2;
        centerY = bitmap.getHeight() / 2;
        blurConfig = defaultConfig(bitmap);
        updateMatrix();
        refreshBlur();
    }

    private static BlurConfig defaultConfig(Bitmap bitmap) {
        BlurConfig config = new BlurConfig();
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        config.setType(TYPE_CIRCLE);
        config.setStrength(26);
        config.setCircleSize(side / 2);
        config.setRectSize(side / 3);
        config.setWidth(side);
        return config;
    }

    /**
     * Another kind or strength of blur, chosen in the controls; the region keeps its place.
     */
    public void setBlurItem(BlurConfig config) {
        if (config == null) {
            return;
        }
        if (blurConfig != null && config != blurConfig && sourceBitmap != null) {
            int side = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            config.setCircleSize(side / 2);
            config.setRectSize(side / 3);
            config.setWidth(side);
        }
        blurConfig = config;
        refreshBlur();
    }

    public BlurConfig getBlurConfig() {
        return blurConfig;
    }

    /**
     * Blurs again in the background; while one runs, another is made when it ends.
     */
    public void refreshBlur() {
        if (sourceBitmap == null || blurConfig == null) {
            return;
        }
        if (busy) {
            dirty = true;
            return;
        }
        busy = true;
        dirty = false;
        if (listener != null) {
            listener.onProgressChanged(true, 0);
        }
        Task.callInBackground(new BlurBitmapCallable(this, blurConfig, centerX, centerY))
                .continueWith(new BlurTaskContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * A blur is back: show it, and start the next if the region changed meanwhile.
     */
    void applyBlurResult(Bitmap bitmap) {
        busy = false;
        if (bitmap != null) {
            blurBitmap = bitmap;
            invalidate();
        }
        if (listener != null) {
            listener.onProgressChanged(false, 100);
            if (bitmap != null) {
                listener.onBlurReady();
            }
        }
        if (dirty) {
            post(new BlurRefreshRunnable(this));
        }
    }

    /**
     * The blurred picture, in the picture's size; null until a blur is made.
     */
    public Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    public void reset() {
        blurBitmap = null;
        pendingRefresh = false;
        if (sourceBitmap != null) {
            centerX = sourceBitmap.getWidth() / 2;
            centerY = sourceBitmap.getHeight() / 2;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        toView.reset();
        if (sourceBitmap != null && getWidth() > 0 && getHeight() > 0) {
            toView.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap shown = blurBitmap != null ? blurBitmap : sourceBitmap;
        if (shown == null) {
            return;
        }
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(shown, 0, 0, null);
        if (blurConfig != null && pendingRefresh) {
            if (blurConfig.getType() == TYPE_LINE) {
                canvas.drawLine(0, centerY, shown.getWidth(), centerY, guidePaint);
            } else {
                canvas.drawCircle(centerX, centerY, regionSize() / 2f, guidePaint);
            }
        }
        canvas.restore();
    }

    private int regionSize() {
        return blurConfig.getType() == TYPE_LINE ? blurConfig.getWidth() / 3 : blurConfig.getWidth() / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sourceBitmap == null || blurConfig == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                pendingRefresh = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    startSize = blurConfig.getWidth();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    float d = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    int size = Math.max(20, Math.round(startSize * d / startDistance));
                    blurConfig.setWidth(size);
                    blurConfig.setCircleSize(size / 2);
                    blurConfig.setRectSize(size / 3);
                } else {
                    float scale = toBitmap.mapRadius(1f);
                    centerX = Math.max(0, Math.min(sourceBitmap.getWidth(), centerX + Math.round((event.getX() - lastX) * scale)));
                    centerY = Math.max(0, Math.min(sourceBitmap.getHeight(), centerY + Math.round((event.getY() - lastY) * scale)));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startDistance = 0;
                postDelayed(new EditResetRunnable(this), 100);
                return true;
        }
        return false;
    }
}
