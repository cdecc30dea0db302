/*
 * Draws a ring: a grey full circle as the track, then one coloured arc per slice, laid end to end
 * from initAngle. setSize copies the slices and starts a one-second animation whose listener
 * raises progress from 0 to 100, so all arcs grow from zero to their full sweep together.
 * onSizeChanged supplies the centre, radius and arcBounds, inset by half the stroke width so the
 * stroke stays inside the view.
 */
package com.velvatra.promotion.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

public class PieProgressView extends TextView {

    private final static int TRACK_COLOR = Color.parseColor("#EEEEEE");

    int progress;
    private Paint paint;
    private RectF arcBounds;
    private int initAngle = -60;
    private float centerX, centerY, radius, halfStrokeWidth;
    private List<Slice> slices;
    private ValueAnimator animator;

    public PieProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(TRACK_COLOR);
        canvas.drawCircle(centerX, centerY, radius, paint);
        float angle = initAngle;
        if (slices != null) {
            for (Slice s : slices) {
                paint.setColor(s.color);
                // percent is used directly as sweep degrees. At progress 50, a slice with percent
                // 90 draws 45 degrees.
                float sweep = s.percent * progress / 100;
                canvas.drawArc(arcBounds, angle, sweep, false, paint);
                // The next slice starts where this one ends at full progress, not where its
                // partial arc stopped, so slices keep their final positions while they grow.
                angle += s.percent;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        radius = centerX - halfStrokeWidth;
        arcBounds.set(halfStrokeWidth, halfStrokeWidth, w - halfStrokeWidth, h - halfStrokeWidth);
    }

    public void setInitAngle(int interAngle) {
        this.initAngle = interAngle;
    }

    public void setSize(List<Slice> sizes) {
        if (sizes == null) {
            return;
        }
        if (slices != null) {
            slices.clear();
        } else {
            slices = new ArrayList<>();
        }
        slices.addAll(sizes);
        invalidate();
        startAnimation();
    }

    /**
     * The half width is read only in onSizeChanged, so calling this after layout changes the
     * stroke thickness but not the inset of the circle and arcs.
     */
    public void setStrokeWidth(float width) {
        halfStrokeWidth = width / 2;
        paint.setStrokeWidth(width);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        setStrokeWidth(AppUtils.dpToPx(context, 18.0F));
        arcBounds = new RectF();
    }

    private void startAnimation() {
        // Passing a new slice list while an animation runs keeps the current progress instead of
        // restarting from 0.
        if (animator != null && animator.isRunning()) {
            return;
        }
        progress = 0;
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(1000);
        animator.addUpdateListener(new PieAnimationListener(this));
        animator.start();
    }

    public static class Slice {
        public int color;
        public float percent;
    }
}
