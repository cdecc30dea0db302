/*
 * Draws a selection frame over a sticker. setTarget takes four corners, and updatePoints scales
 * them by the fixed construction-time scale into view coordinates. onDraw strokes the
 * quadrilateral through those points and puts a filled circle with an icon bitmap at the close and
 * resize corners. Nothing is drawn while no target is set. The single Paint is shared between the
 * fill and stroke steps, so setColor changes both the circles and the outline.
 */
package com.pribetix.camera.sticker.view;

import com.photoeditor.cutpaste.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pribetix.coregraphics.geometry.Point2;
import com.pribetix.coregraphics.render.QuadCorners;
import com.fennomex.camera.common.util.CommonUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StickerView2 extends View {
    public static final Companion Companion = new Companion(null);
    /**
     * Factor from the target's coordinate space to this view's pixels, fixed at construction;
     * updatePoints multiplies every corner by it.
     */
    private final float scale;
    /**
     * Radius of both icon circles, and half the side of the square each icon bitmap is drawn into.
     */
    private final float iconRadius;
    private final Paint paint;
    /**
     * Reused for both icons on every draw, so onDraw allocates no rectangles.
     */
    private RectF iconRect;
    private Path outlinePath;
    private int color;
    private Bitmap mCloseBitmap;
    private QuadCorners target;
    /**
     * Scaled corners: closePoint is top-left, resizePoint top-right, topPoint bottom-right and
     * bottomPoint bottom-left. They stay at Point2.ZERO until updatePoints runs with a target.
     */
    private Point2 closePoint, topPoint,
            bottomPoint, resizePoint;
    private Bitmap mResizeBitmap;

    public StickerView2(Context context, AttributeSet attrs, float scale) {
        super(context, attrs);
        this.scale = scale;
        closePoint = Point2.ZERO;
        topPoint = Point2.ZERO;
        bottomPoint = Point2.ZERO;
        resizePoint = Point2.ZERO;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconRadius = CommonUtils.dpToPx(context, 8.0F);
        outlinePath = new Path();
        iconRect = new RectF(0, 0, 0, 0);
        color = Color.WHITE;

        // initPaint reads color, so color has to be assigned above before this call.
        initPaint();
        loadBitmaps();
    }

    private void initPaint() {
        paint.setStrokeWidth(CommonUtils.dpToPx(getContext(), 1.0F));
        paint.setColor(color);
        paint.setFilterBitmap(true);
    }


    private void loadBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps the icons' alpha channel, so their transparent parts stay transparent
        // over the sticker.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        this.mCloseBitmap = BitmapFactory.decodeResource(
                this.getResources(), R.drawable.cuteditov_sticker_ikon_close, options);
        this.mResizeBitmap = BitmapFactory.decodeResource(
                this.getResources(), R.drawable.cuteditov_sticker_ikon_scale, options);
    }

    /**
     * Example: a corner at (100, 40) with scale 2 becomes (200, 80). With no target the points
     * keep their last values, but the view is still invalidated.
     */
    public void updatePoints() {
        if (this.target != null) {
            // Get the critical anchor points
            this.closePoint = PointUtils.scalePoint(this.target.getTopLeft(), scale);
            this.topPoint = PointUtils.scalePoint(this.target.getBottomRight(), scale);
            this.bottomPoint = PointUtils.scalePoint(this.target.getBottomLeft(), scale);
            this.resizePoint = PointUtils.scalePoint(this.target.getTopRight(), scale);
        }

        // invalidate schedules onDraw so the new points are shown.
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public float getScale() {
        return scale;
    }

    public QuadCorners getTarget() {
        return target;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.target != null) {
            // Settings for the icons
            paint.setStyle(Paint.Style.FILL);
            // Draw the close icon
            if (canvas != null) {
                canvas.drawCircle(this.closePoint.getX(), this.closePoint.getY(),
                        iconRadius, paint);
            }
            // Draw the resize icon
            if (canvas != null) {
                canvas.drawCircle(this.resizePoint.getX(), this.resizePoint.getY(),
                        iconRadius, paint);
            }
            // The path is reused, so reset clears the previous draw's outline. Points are visited
            // top-left, top-right, bottom-right, bottom-left, which traces the corners in order
            // around the frame.
            outlinePath.reset();
            outlinePath.moveTo(this.closePoint.getX(), this.closePoint.getY());
            outlinePath.lineTo(this.resizePoint.getX(), this.resizePoint.getY());
            outlinePath.lineTo(this.topPoint.getX(), this.topPoint.getY());
            outlinePath.lineTo(this.bottomPoint.getX(), this.bottomPoint.getY());
            outlinePath.close();
            // STROKE draws only the edges, at the 1 dp width set in initPaint.
            paint.setStyle(Paint.Style.STROKE);
            // Draw the outline
            if (canvas != null) {
                canvas.drawPath(outlinePath, paint);
            }
            // Draw the close icon
            iconRect.left = this.closePoint.getX() - iconRadius;
            iconRect.top = this.closePoint.getY() - iconRadius;
            iconRect.right = this.closePoint.getX() + iconRadius;
            iconRect.bottom = this.closePoint.getY() + iconRadius;
            if (canvas != null) {
                // Drawn after the circle and the outline, so the icon sits on top of both.
                canvas.drawBitmap(this.mCloseBitmap, null, iconRect, paint);
            }
            // Draw the resize icon
            iconRect.left = this.resizePoint.getX() - iconRadius;
            iconRect.top = this.resizePoint.getY() - iconRadius;
            iconRect.right = this.resizePoint.getX() + iconRadius;
            iconRect.bottom = this.resizePoint.getY() + iconRadius;
            if (canvas != null) {
                canvas.drawBitmap(this.mResizeBitmap, null, iconRect, paint);
            }
        }
    }

    public void setColor(int color) {
        // The paint changes at once, but no invalidate is called, so the new color appears at the
        // next redraw.
        this.color = color;
        paint.setColor(color);
    }

    public void setTarget(QuadCorners target) {
        // A null target stops all drawing. A non-null one has its corners rescaled and triggers a
        // redraw through updatePoints.
        this.target = target;
        updatePoints();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
