package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The tick of a success dialog: a short stroke and a long stroke that are drawn in over the tick
 * animation, the short one first.
 */
public class SuccessTickView extends View {

    private static final long DURATION = 750;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float progress = 1f;

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFFA5DC86);
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setPaintColor(int colorRes) {
        paint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    /**
     * @param widthDp the stroke width in dp
     */
    public void setLineWidth(int widthDp) {
        paint.setStrokeWidth(widthDp * density);
        invalidate();
    }

    /**
     * Draws the tick in from nothing; the listener (may be null) hears the animation's start and
     * end.
     */
    public void startTickAnim(Animation.AnimationListener listener) {
        progress = 0f;
        Animation tick = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                progress = interpolatedTime;
                invalidate();
            }
        };
        tick.setDuration(DURATION);
        tick.setAnimationListener(listener);
        startAnimation(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        // short stroke: from the left down to the bottom of the tick
        float sx = left + size * 0.25f, sy = top + size * 0.5f;
        float mx = left + size * 0.42f, my = top + size * 0.68f;
        // long stroke: from the bottom up to the right
        float ex = left + size * 0.78f, ey = top + size * 0.3f;
        float firstPart = 0.35f;
        if (progress <= 0f) {
            return;
        }
        float p1 = Math.min(1f, progress / firstPart);
        canvas.drawLine(sx, sy, sx + (mx - sx) * p1, sy + (my - sy) * p1, paint);
        if (progress > firstPart) {
            float p2 = (progress - firstPart) / (1f - firstPart);
            canvas.drawLine(mx, my, mx + (ex - mx) * p2, my + (ey - my) * p2, paint);
        }
    }
}
