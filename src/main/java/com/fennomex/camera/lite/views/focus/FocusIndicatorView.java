package com.fennomex.camera.lite.views.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fennomex.camera.lite.model.AspectRatio;

/**
 * Focus feedback over the camera preview: a ring at the focus point (white while focusing, green
 * on success, red on failure) and a touch ring while a finger is down. The indicator stays inside
 * the preview area of the current aspect ratio.
 */
public class FocusIndicatorView extends View {
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_SUCCESS = 3;
    private static final int STATE_FAIL = 4;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float indicatorX = -1;
    private float indicatorY = -1;
    private int focusState = 0;
    private boolean indicatorShown = false;
    private boolean touchShown = false;
    private float touchScale = 1f;
    private AspectRatio aspectRatio;

    public FocusIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        touchPaint.setStyle(Paint.Style.STROKE);
        touchPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        touchPaint.setColor(Color.WHITE);
    }

    private float radius() {
        return 36 * getResources().getDisplayMetrics().density;
    }

    public void setAspectRatio(AspectRatio ratio) {
        this.aspectRatio = ratio;
        invalidate();
    }

    /**
     * Moves the indicator; false when the point lies outside the preview area.
     */
    public boolean moveIndicator(float x, float y) {
        float top = 0;
        float bottom = getHeight();
        if (aspectRatio != null && getWidth() > 0) {
            float previewHeight = getWidth() * aspectRatio.toFloat();
            if (previewHeight < getHeight()) {
                top = (getHeight() - previewHeight) / 2f;
                bottom = top + previewHeight;
            }
        }
        if (x < 0 || x > getWidth() || y < top || y > bottom) {
            return false;
        }
        indicatorX = x;
        indicatorY = y;
        indicatorShown = true;
        invalidate();
        return true;
    }

    public void startFocusing() {
        focusState = STATE_ACTIVE;
        indicatorShown = true;
        invalidate();
    }

    public void setFocusState(int state) {
        focusState = state;
        invalidate();
    }

    public void clearIndicator() {
        indicatorShown = false;
        focusState = 0;
        invalidate();
    }

    public void showTouch() {
        touchShown = true;
        touchScale = 1f;
        invalidate();
    }

    public void animateTouch() {
        animate().cancel();
        touchScale = 1.2f;
        invalidate();
    }

    public void hideTouch() {
        touchShown = false;
        invalidate();
    }

    public boolean isTouchShown() {
        return touchShown;
    }

    public int getFocusState() {
        return focusState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorX < 0) {
            return;
        }
        if (indicatorShown) {
            if (focusState == STATE_SUCCESS) {
                ringPaint.setColor(Color.GREEN);
            } else if (focusState == STATE_FAIL) {
                ringPaint.setColor(Color.RED);
            } else {
                ringPaint.setColor(Color.WHITE);
            }
            canvas.drawCircle(indicatorX, indicatorY, radius(), ringPaint);
        }
        if (touchShown) {
            canvas.drawCircle(indicatorX, indicatorY, radius() * 1.5f * touchScale, touchPaint);
        }
    }
}
