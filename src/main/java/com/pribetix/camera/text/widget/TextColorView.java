/*
 * A round color swatch whose fill color and ring radii come from styled attributes. onDraw draws a
 * solid disc, or, when the view is selected and the ring is set up, a smaller disc inside a ring
 * of the same color. setContentBackgroundColor recolors both paints but does not redraw.
 */
package com.pribetix.camera.text.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.pribetix.camera.text.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextColorView extends View {
    private int contentBackgroundColor;
    private int innerRadius;
    private int outerRadius;
    private Paint fillPaint;
    private Paint ringPaint;

    /**
     * Default-argument constructor: mask bit 2 replaces attrs with null and bit 4 replaces
     * defStyleAttr with 0. The two-argument constructor passes 4.
     */
    public TextColorView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onDraw( Canvas canvas) {
        // The circle is centered at (min/2, min/2), so in a non-square view it sits in the
        // top-left square. diameter subtracts the larger horizontal padding on both sides.
        final int min = Math.min(getHeight(), getWidth());
        float center = (float) min / 2.0f;
        final int diameter = min - Math.max(getPaddingStart(), getPaddingEnd()) * 2;
        // The cap is written back to the field, so it also applies to every later draw.
        if (outerRadius > diameter) {
            outerRadius = diameter;
        }
        // Without a usable ring (inner not smaller than outer, or outer 0), the full disc is drawn
        // regardless of selection.
        if (innerRadius >= outerRadius || outerRadius ==0) {
            if (canvas != null) {
                canvas.drawCircle(center, center, diameter / 2.0f, fillPaint);
            }
        }else if (this.isSelected()) {
            if (canvas != null) {
                canvas.drawCircle(center, center, (float) this.innerRadius, fillPaint);
            }
            if (canvas != null) {
                // The stroke is outer − inner wide and is centered at (outer + inner)/2 +
                // stroke/2. With inner 20 and outer 30 that is 30, so the ring covers radii 25 to
                // 35 and leaves a gap from 20 to 25 around the inner disc.
                canvas.drawCircle(center, center, ((float)
                        (this.outerRadius + this.innerRadius) /2.0f) +
                        (this.ringPaint.getStrokeWidth() / 2.0f), this.ringPaint);
            }
        }  else {
            if (canvas != null) {
                canvas.drawCircle(center, center, diameter / 2.0f, this.fillPaint);
            }
        }
        super.onDraw(canvas);
    }


    public final void setContentBackgroundColor(@ColorInt int contentBackgroundColor) {
        this.contentBackgroundColor = contentBackgroundColor;
        fillPaint.setColor(contentBackgroundColor);
        ringPaint.setColor(contentBackgroundColor);
    }

    public TextColorView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextColorView, defStyleAttr, 0);
        this.contentBackgroundColor = obtainStyledAttributes.getColor(R.styleable.TextColorView_content_background, 0);
        this.innerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TextColorView_circular_ring_inner_radius, 0);
        this.outerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.TextColorView_circular_ring_outer_radius, 0);
        obtainStyledAttributes.recycle();
        (this.fillPaint = new Paint()).setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(this.contentBackgroundColor);
        (this.ringPaint = new Paint()).setStyle(Paint.Style.STROKE);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setColor(this.contentBackgroundColor);
        // Stroke width is fixed here from the attribute radii, before any capping in onDraw.
        this.ringPaint.setStrokeWidth((float)(this.outerRadius - this.innerRadius));
    }

    public TextColorView( Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
