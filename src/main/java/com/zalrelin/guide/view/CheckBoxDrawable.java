/*
 * Draws the button of a round checkbox: a filled circle with a white two-segment tick when the
 * state set contains state_checked, otherwise an outlined ring. onBoundsChange recomputes the
 * geometry and caches it in fields that draw reads. onStateChange flips the checked flag that
 * selects which shape is painted.
 */
package com.zalrelin.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrelin.guide.R;

import org.uma.ui.util.DisplayUtils;

/**
 * 用于被CheckBox作为按钮绘制选中状态
 */
public class CheckBoxDrawable extends Drawable {
    private final int primaryColor;
    private final Paint fillPaint;
    private final Paint checkPaint;
    private final Paint ringPaint;
    private float centerX;
    private float centerY;
    /**
     * Holds two line segments as x,y pairs (start, elbow, elbow again, end), the layout drawLines
     * expects.
     */
    float[] checkPath = new float[8];
    private final int size;
    private final int strokeWidth;
    private float radius;
    /**
     * Only onStateChange writes this, so the drawable shows the state its host last reported.
     */
    boolean checked;

    public CheckBoxDrawable(Context context) {
        primaryColor = context.getResources().getColor(R.color.fan_primary_color);
        fillPaint = new Paint();
        fillPaint.setColor(primaryColor);
        fillPaint.setStyle(Paint.Style.FILL);

        size = context.getResources().getDimensionPixelSize(R.dimen.fan_checkbox_size);

        checkPaint = new Paint();
        checkPaint.setColor(Color.WHITE);
        strokeWidth = DisplayUtils.dp2px(context, 2f);
        checkPaint.setStrokeWidth(strokeWidth);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);

        ringPaint = new Paint();
        ringPaint.setColor(context.getResources().getColor(R.color.fan_checkbox_ring));
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (checked) {
            //主色填充圆形
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
            //画白色对勾
            canvas.drawLines(checkPath, 0, 8, checkPaint);
        } else {
            //画圆圈
            canvas.drawCircle(centerX, centerY, radius, ringPaint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The radius is inset by half the stroke so the ring stays inside the bounds; strokeWidth
        // / 2 is integer division, so 48 by 48 bounds with a stroke of 5 give 24 - 2 = 22.
        radius = Math.min(bounds.width(), bounds.height()) / 2f - strokeWidth / 2;
        centerX = bounds.centerX();
        centerY = bounds.centerY();

        // Each point is a fraction of the center's coordinates: with the center at 24,24 the tick
        // runs from 12,24 to 21.6,33.6 to 36,14.4.
        checkPath[0] = 0.5f * centerX;
        checkPath[1] = centerY;
        checkPath[2] = 0.9f * centerX;
        checkPath[3] = 1.4f * centerY;
        checkPath[4] = checkPath[2];
        checkPath[5] = checkPath[3];
        checkPath[6] = 1.5f * centerX;
        checkPath[7] = 0.6f * centerY;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean newState = false;
        if (state != null) {
            for (int s : state) {
                if (s == android.R.attr.state_checked) {
                    newState = true;
                    break;
                }
            }
        }

        // Returning true only on a real change tells the framework to redraw.
        if (newState != checked) {
            checked = newState;
            return true;
        }
        return false;
    }


    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Reporting stateful makes the framework pass state sets to onStateChange.
     */
    @Override
    public boolean isStateful() {
        return true;
    }
}
