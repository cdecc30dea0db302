/*
 * Custom view that draws a bitmap inside a white border rectangle over a grey fill, sized to
 * cropRatio (height over width). onSizeChanged records the view size and calls updateRects.
 * updateRects builds centered rectangles for five fixed ratios, inset fit rectangles for them
 * while a bitmap is set, and the border and draw rectangles for cropRatio. onDraw paints the grey
 * fill, then the border, then the bitmap mapped from bitmapSrcRect into bitmapDrawRect. Every
 * touch is consumed, and a down press inside the watermark's area is reported to the watermark
 * listener.
 */
package com.fennomex.camera.lite.camera.complete.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennomex.camera.lite.edit.instagram.InstagramEditView;
import com.fennomex.camera.lite.utils.EditListenerAdapter;
import com.fennomex.camera.lite.widget.Watermark;

/**
 * 边框编辑
 */
public class FrameEditView extends View {

    /**
     * While this is null only the grey fill is drawn, and updateRects skips the fit rectangles.
     */
    private Bitmap bitmap;

    private Paint paint;

    private float viewWidth;

    private float viewHeight;

    /**
     * viewHeight / viewWidth; createRatioRect compares a ratio with it to decide whether the
     * height or the width limits a rectangle.
     */
    private float viewAspect;

    /**
     * Height-to-width ratio of the border and bitmap area. At its default of 0, createRatioRect
     * gives a zero-height rectangle spanning the width at mid-height.
     */
    private float cropRatio;

    /**
     * White rectangle drawn under the bitmap, rebuilt from cropRatio by updateRects.
     */
    private Rect borderRect;

    /**
     * Destination area for the bitmap; drawBitmap draws nothing while this is null.
     */
    private Rect bitmapDrawRect;

    /**
     * Source region of the bitmap; passing null to Canvas.drawBitmap draws the whole bitmap.
     */
    private Rect bitmapSrcRect;
    /**
     * Its isTouchInside check decides whether a down press counts as a watermark click; exposed
     * through getWaterCanvas.
     */
    private Watermark waterCanvas;

    /**
     * Largest centered rectangles of each fixed ratio that fit in the view, recomputed on every
     * size change.
     */
    private Rect squareRect;
    private Rect ratio4x3Rect;
    private Rect ratio16x9Rect;
    private Rect ratio3x4Rect;
    private Rect ratio9x16Rect;
    /**
     * The same rectangles after fitRectToRatio has fitted them to cropRatio and inset them by
     * padding; built only while a bitmap is set.
     */
    private Rect squareFitRect;
    private Rect ratio4x3FitRect;
    private Rect ratio16x9FitRect;
    private Rect ratio3x4FitRect;
    private Rect ratio9x16FitRect;

    private boolean showEditBorder = true;

    /**
     * 10 dp in pixels, the gap insetByPadding leaves between the border and the edit area.
     */
    private int minPadding;

    private EditListenerAdapter waterMarkUtils;
    /**
     * Notified on a down press that lands inside the watermark's area.
     */
    private InstagramEditView.WaterOnClickListener waterClickListener;

    public FrameEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FrameEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // Smooths out edges of what is drawn without affecting shape
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        minPadding = dpToPx(10);
        waterCanvas = new Watermark(getContext());
    }

    private void drawBitmap(Canvas canvas) {
        if (bitmapDrawRect != null) {
            canvas.drawBitmap(bitmap, bitmapSrcRect, bitmapDrawRect, paint);
        }
    }

    public Watermark getWaterCanvas() {
        return waterCanvas;
    }

    /**
     * True from a down press on the watermark until the next up or cancel event.
     */
    private boolean touching = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0xff888888 is an opaque grey that covers the whole view before anything else is drawn.
        canvas.drawColor(0xff888888);
        if (bitmap == null) {
            return;
        }
        // The border is drawn first so the bitmap is painted over it.
        drawBorder(canvas);
        drawBitmap(canvas);
        if (waterMarkUtils != null) {
            waterMarkUtils.isWaterEnabled();
            throw new NullPointerException();
        }
    }

    private void drawBorder(Canvas canvas) {
        if (borderRect != null) {
            canvas.drawRect(borderRect, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = (float) w;
        viewHeight = (float) h;
        // For example, a 1080x1920 view gives an aspect of about 1.78.
        viewAspect = viewHeight / viewWidth;

        super.onSizeChanged(w, h, oldw, oldh);

        // Passes true because a new size changes every ratio rectangle.
        updateRects(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventMask = event.getAction();
        switch (eventMask) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            case MotionEvent.ACTION_DOWN:
                if (waterCanvas != null) {
                    // A press counts only with a listener set and only inside the watermark; the
                    // coordinates are truncated to int.
                    if (waterClickListener != null && waterCanvas.isTouchInside((int) event.getX(), (int) event.getY())) {
                        touching = true;
                        waterClickListener.onWaterClick();
                        break;
                    } else {
                        break;
                    }
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of each gesture.
        return true;
    }

    public void setIsShowEditBorder(boolean isShowEditBorder) {
        showEditBorder = isShowEditBorder;
    }

    public void setWaterMarkUtils(EditListenerAdapter waterMarkUtils) {
        this.waterMarkUtils = waterMarkUtils;
    }

    public void setWaterOnClickListener(InstagramEditView.WaterOnClickListener waterClickListener) {
        this.waterClickListener = waterClickListener;
    }

    private Rect fitRectToRatio(Rect rect) {
        RectF fitRect = new RectF(rect);
        float height = fitRect.bottom - fitRect.top;
        float width = fitRect.right - fitRect.left;
        // When cropRatio exceeds the rectangle's own height/width, the full height is kept and the
        // width narrowed; otherwise the full width is kept and the height reduced. For example, a
        // 1080x1080 rectangle at ratio 1.5 keeps height 1080 and gets width 720, offset 180,
        // spanning left 180 to 900.
        if (cropRatio > height / width) {
            // height / ratio is the desired width
            int cropWidth = (int) (height / cropRatio);
            int xOffset = (int) ((width - cropWidth) / 2f);
            Rect cropRect = new Rect(rect.left + xOffset, rect.top, rect.left + cropWidth + xOffset, rect.bottom);
            return insetByPadding(cropRect, false);
        } else {
            // width * ratio is the desired height
            int cropHeight = (int) (width * cropRatio);
            int yOffset = (int) ((height - cropHeight) / 2f);
            Rect cropRect = new Rect(rect.left, rect.top + yOffset, rect.right, rect.top + cropHeight + yOffset);
            return insetByPadding(cropRect, true);
        }
    }

    /**
     * 向内裁剪一部分区域作为编辑区和边框之间的间隔区域
     */
    private Rect insetByPadding(Rect fitRect, boolean isHorizontal) {
        // Rectangles narrower or shorter than three paddings are returned unchanged rather than
        // shrunk further.
        if (fitRect.right - fitRect.left < 3 * minPadding ||
                fitRect.bottom - fitRect.top < 3 * minPadding) {
            return fitRect;
        }
        // Horizontal mode trims minPadding from left and right, recomputes the height from the new
        // width and cropRatio, and removes half the difference at top and bottom. For example,
        // with minPadding 30, a 1080x810 rectangle at 0.75 becomes 1020 wide; hOffset is 45, and
        // 45/2 truncates to 22, so the height ends at 766.
        if (isHorizontal) {
            int left = fitRect.left + minPadding;
            int right = fitRect.right - minPadding;
            int hOffset = (int) (fitRect.height() - (right - left) * cropRatio);
            int top = fitRect.top + hOffset / 2;
            int bottom = fitRect.bottom - hOffset / 2;
            return new Rect(left, top, right, bottom);
        } else {
            int top = fitRect.top + minPadding;
            int bottom = fitRect.bottom - minPadding;
            int wOffset = (int) (fitRect.width() - (bottom - top) / cropRatio);
            int left = fitRect.left + wOffset / 2;
            int right = fitRect.right - wOffset / 2;
            return new Rect(left, top, right, bottom);
        }
    }

    private Rect createRatioRect(float ratio) {
        // A ratio above viewAspect is limited by the view height, otherwise by the width, and the
        // rectangle is centered on the other axis. For example, in a 1080x1920 view ratio 1 gives
        // 1080x1080 with top 420 and bottom 1500.
        if (ratio > viewAspect) {
            float newHeight = viewHeight;
            int newWidth = (int) (newHeight / ratio);
            int xPadding = (int) ((viewWidth - newWidth) / 2f);
            return new Rect(xPadding, 0, xPadding + newWidth, (int) newHeight);
        } else {
            float newWidth = viewWidth;
            int newHeight = (int) (ratio * newWidth);
            int yPadding = (int) ((viewHeight - newHeight) / 2f);
            return new Rect(0, yPadding, (int) newWidth, yPadding + newHeight);
        }
    }

    public int dpToPx(float dp) {
        float densityDpi = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dp at
        // density 3 gives 30.
        return (int) (dp * densityDpi + 0.5f);
    }

    /**
     * update rects.
     *
     * @param updateAll if true also recompute the ratio rects, as the view size has changed.
     */
    private void updateRects(boolean updateAll) {
        // Ratios are height over width, so 1.3333334 gives a rectangle taller than it is wide, and
        // 0.5625 one wider than it is tall.
        if (updateAll) {
            squareRect = createRatioRect(1.f);
            ratio4x3Rect = createRatioRect(1.3333334f);
            ratio16x9Rect = createRatioRect(1.7777778f);
            ratio3x4Rect = createRatioRect(0.75f);
            ratio9x16Rect = createRatioRect(0.5625f);
        }

        // Fit rectangles need both a bitmap and the ratio rectangles, so a call before the first
        // size change skips them.
        if (bitmap != null) {
            if (squareRect != null) {
                squareFitRect = fitRectToRatio(squareRect);
                ratio4x3FitRect = fitRectToRatio(ratio4x3Rect);
                ratio16x9FitRect = fitRectToRatio(ratio16x9Rect);
                ratio3x4FitRect = fitRectToRatio(ratio3x4Rect);
                ratio9x16FitRect = fitRectToRatio(ratio9x16Rect);
            }
        }

        // Both rectangles come from the same cropRatio and are equal, so the bitmap is drawn over
        // the whole border area.
        borderRect = createRatioRect(cropRatio);
        bitmapDrawRect = createRatioRect(cropRatio);
    }

}
