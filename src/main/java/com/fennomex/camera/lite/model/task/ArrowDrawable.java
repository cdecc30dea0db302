/*
 * Fills its bounds with a triangle pointing one of four ways, chosen by the constructor's
 * position: 0 left, 1 up, 2 right, 3 down, with the tip at the middle of that edge. The path is
 * rebuilt on every bounds change, and draw builds it lazily if the bounds were never set. Color,
 * alpha and filter all go to the single paint rather than to ColorDrawable's own state, and
 * getOpacity reads that paint.
 */
package com.fennomex.camera.lite.model.task;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;

public class ArrowDrawable extends ColorDrawable {
    private final Paint paint;
    private final int clearColor;
    /**
     * Rebuilt whole on each bounds change; null only before the first build.
     */
    private Path path;
    private final int direction;

    ArrowDrawable(@ColorInt int color, int position) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearColor = Color.TRANSPARENT;
        this.paint.setColor(color);
        this.direction = position;
    }

    /**
     * Coordinates start at 0,0 rather than at bounds.left and bounds.top, and halves use integer
     * division: a height of 15 puts the left-pointing tip at y 7.
     */
    private synchronized void buildPath(Rect bounds) {
        this.path = new Path();

        // Any other position leaves the path empty, so nothing is drawn.
        switch (this.direction) {
            case 0:
                this.path.moveTo((float) bounds.width(), (float) bounds.height());
                this.path.lineTo(0.0F, (float) (bounds.height() / 2));
                this.path.lineTo((float) bounds.width(), 0.0F);
                this.path.lineTo((float) bounds.width(), (float) bounds.height());
                break;
            case 1:
                this.path.moveTo(0.0F, (float) bounds.height());
                this.path.lineTo((float) (bounds.width() / 2), 0.0F);
                this.path.lineTo((float) bounds.width(), (float) bounds.height());
                this.path.lineTo(0.0F, (float) bounds.height());
                break;
            case 2:
                this.path.moveTo(0.0F, 0.0F);
                this.path.lineTo((float) bounds.width(), (float) (bounds.height() / 2));
                this.path.lineTo(0.0F, (float) bounds.height());
                this.path.lineTo(0.0F, 0.0F);
                break;
            case 3:
                this.path.moveTo(0.0F, 0.0F);
                this.path.lineTo((float) (bounds.width() / 2), (float) bounds.height());
                this.path.lineTo((float) bounds.width(), 0.0F);
                this.path.lineTo(0.0F, 0.0F);
        }

        this.path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(this.clearColor);
        if (this.path == null) {
            this.buildPath(this.getBounds());
        }

        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public int getOpacity() {
        if (this.paint.getColorFilter() != null) {
            // These are the PixelFormat values TRANSLUCENT (-3), TRANSPARENT (-2) and OPAQUE (-1);
            // any filter makes the result translucent.
            return -3;
        } else {
            // The top byte of the ARGB color is its alpha.
            switch (this.paint.getColor() >>> 24) {
                case 0:
                    return -2;
                case 255:
                    return -1;
                default:
                    return -3;
            }
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.buildPath(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    /**
     * Overridden so that the color lands on the paint used for the triangle.
     */
    @Override
    public void setColor(@ColorInt int color) {
        this.paint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
