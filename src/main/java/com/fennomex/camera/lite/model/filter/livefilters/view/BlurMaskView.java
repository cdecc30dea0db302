/*
 * Draws a mask layer with a circular or band-shaped hole: an offscreen layer receives the optional
 * mask drawable, then a circle or a rotated band is cleared from it around the current center.
 * Touches move that center only while they fall inside bounds, a centered rect shaped by
 * aspectScale. A single finger reports onMove, and two fingers turn the band and report onZoom
 * with the span ratio. initBounds sets the radius defaults and limits from the width once and then
 * calls onInit. onMeasure fits the view to the set aspect ratio and, for the square crop type,
 * makes it square with a top margin.
 */
package com.fennomex.camera.lite.model.filter.livefilters.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.fennomex.camera.lite.module.CropTypeConstants;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.crop.CropType;

public class BlurMaskView extends View {

    /**
     * Mask center in view pixels; both coordinates start at 0 and change only through
     * moveCenterTo.
     */
    float centerX;
    float centerY;
    private int maxRadius;
    private Drawable maskDrawable;
    /**
     * Alpha-only source for the circular cut, built once per instance.
     */
    private Bitmap circleBitmap = circleMask();
    private int radius;
    private OnMoveListener moveListener;
    private boolean touchActive;
    /**
     * Counts single-finger moves that jumped more than 80 px since the last accepted move inside
     * bounds.
     */
    private int moveCount;
    /**
     * Last touch point, or the two-finger midpoint during a pinch.
     */
    float touchX, touchY;
    private boolean circle;
    private final boolean isLocked;
    private int lineHeight;
    /**
     * Alpha-only 1x14 strip that is stretched into the band cut.
     */
    private Bitmap rectBitmap = bandMask();
    private boolean enabled;

    /**
     * Created on the first band draw, so it is null until drawRectMask has run.
     */
    PointF rectCenter;
    /**
     * Band rotation in degrees, applied around the center; the circle ignores it.
     */
    private float angle;
    private int minRadius;
    private int defaultRadius;
    float downX;
    float downY;
    /**
     * Finger distance at the previous accepted pinch event, used as the denominator of the onZoom
     * ratio.
     */
    double previousSpan;
    /**
     * Finger-line angle that maps to a band angle of zero; it keeps the rotation continuous across
     * separate pinches.
     */
    private float startAngle;
    /**
     * Touch area; moveCenterTo rejects points outside it.
     */
    Rect bounds;
    private float aspectScale;
    private final String label;
    private final int maxSize;
    private final int gridCount;
    private CropType defaultCropType;
    private int offsetX;
    private int offsetY;
    private int lineWidth;
    private int padding;
    private CropType activeCropType;
    private boolean canDealEvent;
    /**
     * Cached on the first measure and reused; the cast throws unless the params are
     * FrameLayout.LayoutParams.
     */
    FrameLayout.LayoutParams layoutParams;
    private AspectRatio aspectRatio;
    /**
     * True until initBounds has set the radius limits once.
     */
    private boolean needsInit;

    /**
     * Callbacks carry view coordinates; onInit fires once, after the radius limits are set.
     */
    public interface OnMoveListener {

        void onInit();

        void onTouchDown(float x, float y);

        void onTouchUp(float x, float y);

        void onMove(float x, float y, float dx, float dy);

        void onZoom(float ratio, float x, float y);
    }


    /**
     * Both constructors set the same defaults: a circle shape, no drawing until setIsEnable(true),
     * and touches ignored until setIsCanDealEvent(true).
     */
    public BlurMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.maxSize = 800;
        this.gridCount = 3;
        this.aspectScale = 1.0f;
        this.isLocked = false;
        this.label = "";
        this.radius = 0;
        this.lineHeight = 100;
        this.moveCount = 0;
        this.touchActive = false;
        this.circle = true;
        this.enabled = false;
        this.defaultCropType = CropTypeConstants.DEFAULT_CROP_TYPE;
        this.offsetX = 0;
        this.offsetY = 0;
        this.lineWidth = 0;
        this.padding = 0;
        this.aspectRatio = null;
        this.needsInit = true;
        this.canDealEvent = false;
        this.activeCropType = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the cached rect forces initBounds to rebuild it for the new size.
        bounds = null;
        initBounds();
    }

    /**
     * The bounds are computed on first use and again when the size changes. They form the largest rect of height/width
     * aspectScale centered in the view. For a 1080x1920 view at scale 1, 1920/1080 > 1, so the
     * bounds are 1080x1080 starting 420 px below the top.
     */
    private void initBounds() {
        if (bounds == null) {
            bounds = new Rect();
            if ((float) (getBottom() - getTop()) / (float) (getRight() - getLeft()) <= this.aspectScale) {
                bounds.left = (int) ((getWidth() - getHeight() / this.aspectScale) / 2.0f);
                bounds.right = (int) (getWidth() - (getWidth() - getHeight() / this.aspectScale) / 2.0f);
                bounds.top = 0;
                bounds.bottom = getHeight();
            } else {
                bounds.top = (int) ((getHeight() - getWidth() * this.aspectScale) / 2.0f);
                bounds.bottom = (int) (getHeight() - (getHeight() - getWidth() * this.aspectScale) / 2.0f);
                bounds.left = 0;
                bounds.right = getWidth();
            }
        }
        if (needsInit) {
            // For a 1080 px wide view: default radius 360 (line height 720), minimum 216, maximum
            // 540.
            setDefaultRadius(getWidth() / 3);
            this.minRadius = getWidth() / 5;
            maxRadius = getWidth() / 2;

            // A listener set after this point never receives onInit.
            if (moveListener != null) {
                moveListener.onInit();
            }
            needsInit = false;
        }
    }

    private void drawRectMask(Canvas canvas) {
        // The band's half-length is the larger view side, so the band is 2 × max(width, height)
        // long.
        int w = getWidth() > getHeight() ? getWidth() : getHeight();
        Paint paint = new Paint();
        // The layer confines the CLEAR mode to the mask drawn here and leaves whatever lies
        // beneath the view untouched.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawMaskDrawable(canvas, paint);
        // Rotating the canvas, not the rect, lets the band be laid out axis-aligned around the
        // center.
        canvas.rotate(angle, centerX, centerY);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Rect rectSrc = new Rect(0, 0, rectBitmap.getWidth(), rectBitmap.getHeight());
        // A line height of 100 gives a 140 px tall rect, from centerY − 70 to centerY + 70.
        int h = (int) (lineHeight * 1.4);
        RectF rectDst = new RectF((int) (centerX - w), (int) (centerY - h / 2), (int) (centerX
                + w), (int) (centerY + h / 2));
        // Computed in the band's unrotated coordinates, so it equals the center up to int
        // truncation.
        if (rectCenter == null) {
            rectCenter = new PointF(rectDst.centerX(), rectDst.centerY());
        } else {
            rectCenter.set(rectDst.centerX(), rectDst.centerY());
        }
        canvas.drawBitmap(rectBitmap, rectSrc, rectDst, paint);
        canvas.restoreToCount(layer);
    }

    public float getAngle() {
        return angle;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public int getLineHeight() {
        return this.lineHeight;
    }

    public int getRadius() {
        return this.radius;
    }

    public PointF getRectCenter() {
        return rectCenter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cheap after the first call, because both the cached bounds and needsInit are checked
        // first.
        initBounds();
        // A disabled view draws nothing, so the content under it shows with no mask.
        if (!this.enabled) {
            return;
        }
        if (this.circle) {
            drawCircleMask(canvas);
        } else {
            drawRectMask(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an aspect ratio, the view takes whatever size the parent offers.
        if (aspectRatio == null) {
            setMeasuredDimension(width, height);
            return;
        }
        // Keeps the side that fits and derives the other by integer division: 1080x1920 at 3:4
        // gives 1080 < 1440, so the height becomes 1440.
        if (width < height * aspectRatio.getX() / aspectRatio.getY()) {
            height = aspectRatio.getY() * width
                    / aspectRatio.getX();
        } else {
            width = aspectRatio.getX() * height
                    / aspectRatio.getY();
        }

        // For the square crop, the fitted box is centered vertically by a top margin and cut to a
        // square: 1080x1440 gives a margin of 180 and a 1080x1080 view.
        if (activeCropType != null && activeCropType == CropType.CROP_TYPE_1_1) {
            int offset = (height - width) / 2;

            if (layoutParams == null) {
                layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            }
            layoutParams.topMargin = offset;

            height = width;

        } else {
            if (layoutParams == null) {
                layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            }
            // Other crop types reset any margin that a square crop left behind.
            layoutParams.topMargin = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets events pass to views below while events are disabled.
        if (!canDealEvent) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // A press outside bounds leaves touchActive false and sends no callback, but later
                // moves are still handled.
                if (moveCenterTo(touchX, touchY)) {
                    touchActive = true;
                    downX = touchX;
                    downY = touchY;
                    if (moveListener != null)
                        moveListener.onTouchDown(downX, downY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // a large jump is only followed after it has repeated a few times
                    boolean accept = true;
                    // A jump of more than 80 px on either axis counts; the fourth such jump since
                    // the last reset is accepted, and the earlier ones are dropped.
                    if (Math.abs(touchY - event.getY()) > 80
                            || Math.abs(touchX - event.getX()) > 80) {
                        moveCount++;
                        accept = moveCount > 3;
                    }
                    if (accept) {
                        // Deltas are measured from the previous accepted point, not from the press
                        // point.
                        float dx = event.getX() - touchX;
                        float dy = event.getY() - touchY;
                        touchX = event.getX();
                        touchY = event.getY();
                        // touchX and touchY have already advanced, so a move that leaves the
                        // bounds still shifts the base of the next delta while the center stays
                        // put.
                        if (moveCenterTo(touchX, touchY)) {
                            if (moveListener != null) {
                                moveListener.onMove(event.getX(), event.getY(),
                                        dx, dy);
                            }
                            invalidate();
                            moveCount = 0;
                        }
                    }
                } else if (event.getPointerCount() >= 2) {
                    double span = getSpan(event);
                    // These locals shadow the center fields; the fields change only if
                    // moveCenterTo accepts the midpoint.
                    float centerX = (event.getX(0) + event.getX(1)) / 2.0f;
                    float centerY = (event.getY(0) + event.getY(1)) / 2.0f;
                    this.touchX = centerX;
                    this.touchY = centerY;
                    if (moveCenterTo(touchX, touchY)) {
                        // When the midpoint falls outside bounds, angle and previousSpan both stay
                        // unchanged, so the next ratio covers the skipped events.
                        this.angle = getRotation(event) - this.startAngle;
                        if (moveListener != null) {
                            // A ratio above 1 means the fingers spread apart: spans of 500 and
                            // then 550 report 1.1.
                            moveListener.onZoom((float) (span / previousSpan), this.touchX, this.touchY);
                        }
                        this.previousSpan = span;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() > 1) {
                    this.touchX = (event.getX(0) + event.getX(1)) / 2.0f;
                    this.touchY = (event.getY(0) + event.getY(1)) / 2.0f;
                    // Seeds the span, so the first pinch move reports a ratio against the distance
                    // at which the second finger landed.
                    this.previousSpan = getSpan(event);
                    if (moveCenterTo(touchX, touchY)) {
                        downX = this.touchX;
                        downY = this.touchY;
                        // A first pinch anchors zero at the current finger angle; later pinches
                        // subtract the angle already reached, so the band resumes from that angle
                        // instead of snapping.
                        if (this.startAngle == 0.0f) {
                            this.startAngle = getRotation(event);
                        } else {
                            this.startAngle = getRotation(event) - this.angle;
                        }
                        if (moveListener != null) {
                            moveListener.onTouchDown(this.downX, this.downY);
                        }
                    }
                }
                break;
            // Up is reported even when the press was rejected, using the last touch point.
            case MotionEvent.ACTION_UP:
                touchActive = false;
                if (moveListener != null) {
                    moveListener.onTouchUp(touchX, touchY);
                }
                break;
        }
        // Every event is consumed once events are enabled, so views below never receive them.
        return true;
    }

    public void setActiveCropType(CropType cropType) {
        this.activeCropType = cropType;
    }

    public void setAspectRatio(AspectRatio size) {
        if (size == null) {
            // Null is rejected; the ratio is only stored here, and requestLayout makes onMeasure
            // apply it.
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectRatio = size;
        requestLayout();
    }

    /**
     * Skips the clamps and invalidate, so it can set values outside the min and max radius.
     */
    public void setDefaultRadius(int defaultRadius) {
        this.defaultRadius = defaultRadius;
        this.radius = this.defaultRadius;
        this.lineHeight = this.radius * 2;
    }

    public void setIsCanDealEvent(boolean isCanDealEvent) {
        this.canDealEvent = isCanDealEvent;
    }

    public void setIsCircle(boolean isCircle) {
        this.circle = isCircle;
    }

    public void setIsEnable(boolean isEnable) {
        this.enabled = isEnable;
    }

    public void setLineHeight(int lineHeight) {
        // The range runs from minRadius to twice maxRadius: with a 1080 px width, 216 to 1080.
        if (lineHeight < minRadius) {
            this.lineHeight = minRadius;
        } else if (lineHeight > maxRadius * 2) {
            this.lineHeight = maxRadius * 2;
        } else {
            this.lineHeight = lineHeight;
        }
        invalidate();
    }

    public void setMoveListner(OnMoveListener listener) {
        this.moveListener = listener;
    }

    public void setRadius(int radius) {
        // Before initBounds has run, both limits are 0, so any positive value stores 0.
        if (radius < minRadius) {
            this.radius = minRadius;
        } else if (radius > maxRadius) {
            this.radius = maxRadius;
        } else {
            this.radius = radius;
        }
        invalidate();
    }

    private float getRotation(MotionEvent event) {
        // atan2 of pointer 0 minus pointer 1, in degrees from −180 to 180. Because y grows
        // downward, positive angles turn clockwise, the same sense as canvas.rotate. Pointers at
        // (100,200) and (100,100) give 90.
        double deltaY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(deltaY, event.getX(0)
                - event.getX(1)));
    }

    public BlurMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxSize = 800;
        this.gridCount = 3;
        this.aspectScale = 1.0f;
        this.isLocked = false;
        this.label = "";
        this.radius = 0;
        this.lineHeight = 100;
        this.moveCount = 0;
        this.touchActive = false;
        this.circle = true;
        this.enabled = false;
        this.defaultCropType = CropTypeConstants.DEFAULT_CROP_TYPE;
        this.offsetX = 0;
        this.offsetY = 0;
        this.lineWidth = 0;
        this.padding = 0;
        this.aspectRatio = null;
        this.needsInit = true;
        this.canDealEvent = false;
        this.activeCropType = null;
    }

    private void drawMaskDrawable(Canvas canvas, Paint paint) {
        if (maskDrawable != null) {
            // Stretched over the measured size so that it covers the whole view behind the cut.
            maskDrawable.setBounds(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            maskDrawable.draw(canvas);
        }
    }

    private void drawCircleMask(Canvas canvas) {
        Paint paint = new Paint();

        int layer = canvas.saveLayer( 0,  0, canvas.getWidth(),  canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawMaskDrawable(canvas, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Rect rectSrc = new Rect(0, 0, circleBitmap.getWidth(), circleBitmap.getHeight());
        // Radius 200 gives w = 260, so the bitmap fills a 520 px square around the center.
        int w = (int) (radius * 1.3);
        RectF rectDst = new RectF((int) (centerX - w), (int) (centerY - w), (int) (centerX
                + w), (int) (centerY + w));
        canvas.drawBitmap(circleBitmap, rectSrc, rectDst, paint);
        canvas.restoreToCount(layer);
    }

    /**
     * A circle of radius 100 in a 260 px square, so stretched over 2.6 * radius it cuts out radius.
     */
    private static Bitmap circleMask() {
        // ALPHA_8 stores only alpha, one byte per pixel.
        Bitmap bitmap = Bitmap.createBitmap(260, 260, Bitmap.Config.ALPHA_8);
        new Canvas(bitmap).drawCircle(130, 130, 100, new Paint(Paint.ANTI_ALIAS_FLAG));
        return bitmap;
    }

    /**
     * A band 10 px high across a 14 px strip, so stretched over lineHeight * 1.4 it cuts out
     * lineHeight.
     */
    private static Bitmap bandMask() {
        Bitmap bitmap = Bitmap.createBitmap(1, 14, Bitmap.Config.ALPHA_8);
        new Canvas(bitmap).drawRect(0, 2, 1, 12, new Paint());
        return bitmap;
    }

    private boolean moveCenterTo(float x, float y) {
        // Rect.contains includes the left and top edges but excludes the right and bottom ones,
        // and the point is truncated to int first.
        if (bounds.contains((int) x, (int) y)) {
            centerX = x;
            centerY = y;
            return true;
        }
        return false;
    }

    private double getSpan(MotionEvent event) {
        // Euclidean finger distance: offsets of 300 and 400 give 500.
        float spanX = Math.abs(event.getX(0) - event.getX(1));
        float spanY = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(spanX * spanX + spanY * spanY);
    }


}
