package com.velvatra.promotion.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The analysis screen's progress ring: a grey track and an arc for progress (0 to progressMax)
 * drawn from startAngle. In indeterminate mode the arc fills and empties every 1.5 s, turning as
 * it goes.
 */
public class CircularProgressBar extends View {
    float progress = 0;
    float progressMax = 100;
    float startAngle = 270;
    boolean indeterminateMode = false;
    boolean progressReversed = false;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable toggleRunnable = new ProgressToggleTask(this);
    private ValueAnimator progressAnimator;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 8 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(width);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF2F80ED);
    }

    public float getProgress() {
        return progress;
    }

    /** The ObjectAnimator property "progress". */
    public void setProgress(float value) {
        updateProgress(value, false);
    }

    public float getProgressMax() {
        return progressMax;
    }

    void updateProgress(float value, boolean fromAnimation) {
        if (!fromAnimation && progressAnimator != null) {
            progressAnimator.cancel();
        }
        progress = Math.max(0, Math.min(value, progressMax));
        invalidate();
    }

    public void setProgressWithAnimation(float value) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(progress, value);
        progressAnimator.setDuration(1500);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();
    }

    public void setIndeterminateMode(boolean on) {
        indeterminateMode = on;
        progressReversed = false;
        startAngle = 270;
        handler.removeCallbacks(toggleRunnable);
        if (on) {
            handler.post(toggleRunnable);
        } else if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(toggleRunnable);
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        float sweep = progress * 360 / progressMax;
        canvas.drawArc(bounds, startAngle, progressReversed ? -sweep : sweep, false, arcPaint);
    }
}
