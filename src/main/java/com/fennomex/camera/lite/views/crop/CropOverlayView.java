package com.fennomex.camera.lite.views.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fennomex.camera.lite.callback.PhotoCallback;
import com.fennomex.camera.lite.model.crop.handle.HandlePosition;
import com.fennomex.camera.lite.model.cutout.CutoutEditMeta;
import com.fennomex.camera.lite.utils.CropHandleUtils;

/**
 * Crop frame drawn over an image view. The frame lives in view coordinates, is kept inside the
 * shown image, can be moved and resized by its corners and edges, and optionally keeps an aspect
 * ratio (then only the corners resize it).
 * cropImage cuts the matching region out of the listener's current bitmap.
 */
public class CropOverlayView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF frame = new RectF();
    private final RectF imageBounds = new RectF();
    private ImageView croppingImageView;
    private PhotoCallback listener;

    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    private HandlePosition handle;
    private final PointF grabOffset = new PointF();
    private float lastX;
    private float lastY;
    private final float touchSlop;
    private final float minSize;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 40 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x88FFFFFF);
        guidePaint.setStrokeWidth(density);
        shadePaint.setColor(0x99000000);
    }

    public void setListener(PhotoCallback listener) {
        this.listener = listener;
    }

    public void setCroppingImageView(ImageView imageView) {
        this.croppingImageView = imageView;
    }

    public boolean getFixedAspectRatio() {
        return fixedAspectRatio;
    }

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixedAspectRatio = fixed;
        resetFrame();
    }

    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            return;
        }
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        resetFrame();
    }

    /**
     * Goes back to a free frame over the whole image.
     */
    public void reset() {
        fixedAspectRatio = false;
        aspectRatioX = 1;
        aspectRatioY = 1;
        resetFrame();
    }

    public RectF getFrame() {
        return new RectF(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /**
     * Where the image is drawn, in this view's coordinates. Without a laid-out image view the
     * bitmap itself is the space.
     */
    private boolean updateImageBounds() {
        Bitmap bitmap = listener != null ? listener.getCurrentImage() : null;
        if (croppingImageView != null && croppingImageView.getWidth() > 0 && croppingImageView.getDrawable() != null) {
            Drawable d = croppingImageView.getDrawable();
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            Matrix m = new Matrix(croppingImageView.getImageMatrix());
            m.postTranslate(croppingImageView.getLeft() + croppingImageView.getPaddingLeft() - getLeft(),
                    croppingImageView.getTop() + croppingImageView.getPaddingTop() - getTop());
            m.mapRect(r);
            imageBounds.set(r);
            return true;
        }
        if (bitmap != null) {
            imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return true;
        }
        imageBounds.setEmpty();
        return false;
    }

    private void resetFrame() {
        if (!updateImageBounds()) {
            frame.setEmpty();
            invalidate();
            return;
        }
        frame.set(imageBounds);
        if (fixedAspectRatio) {
            float target = (float) aspectRatioX / aspectRatioY;
            float w = imageBounds.width();
            float h = imageBounds.height();
            if (w / h > target) {
                w = h * target;
            } else {
                h = w / target;
            }
            float cx = imageBounds.centerX();
            float cy = imageBounds.centerY();
            frame.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        float tw = frame.width() / 3;
        float th = frame.height() / 3;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(frame.left + tw * i, frame.top, frame.left + tw * i, frame.bottom, guidePaint);
            canvas.drawLine(frame.left, frame.top + th * i, frame.right, frame.top + th * i, guidePaint);
        }
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (frame.isEmpty()) {
                    resetFrame();
                }
                handle = CropHandleUtils.findHandleAt(x, y, frame.left, frame.top, frame.right,
                        frame.bottom, touchSlop);
                if (handle != null) {
                    CropHandleUtils.computeDragDelta(handle, x, y, frame.left, frame.top,
                            frame.right, frame.bottom, grabOffset);
                }
                lastX = x;
                lastY = y;
                return handle != null;
            case MotionEvent.ACTION_MOVE:
                if (handle == null) {
                    return false;
                }
                if (fixedAspectRatio) {
                    moveHandle(x - lastX, y - lastY);
                } else {
                    // a free frame: corners, edges and the inside, kept inside the image; the
                    // grabbed part follows the finger at the offset it was grabbed with
                    Rect rect = new Rect(Math.round(frame.left), Math.round(frame.top),
                            Math.round(frame.right), Math.round(frame.bottom));
                    Rect bounds = new Rect(Math.round(imageBounds.left), Math.round(imageBounds.top),
                            Math.round(imageBounds.right), Math.round(imageBounds.bottom));
                    PointF offset = new PointF();
                    CropHandleUtils.computeDragDelta(handle, x, y, rect.left, rect.top, rect.right,
                            rect.bottom, offset);
                    CropHandleUtils.applyHandleDrag(handle, grabOffset.x - offset.x,
                            grabOffset.y - offset.y, rect, bounds);
                    frame.set(rect);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = null;
                return true;
        }
        return false;
    }

    /**
     * A frame that keeps its aspect ratio: the inside moves it, a corner resizes it; edges do
     * nothing.
     */
    private void moveHandle(float dx, float dy) {
        if (handle == HandlePosition.CENTER) {
            dx = Math.max(imageBounds.left - frame.left, Math.min(dx, imageBounds.right - frame.right));
            dy = Math.max(imageBounds.top - frame.top, Math.min(dy, imageBounds.bottom - frame.bottom));
            frame.offset(dx, dy);
            return;
        }
        if (handle != HandlePosition.TOP_LEFT && handle != HandlePosition.TOP_RIGHT
                && handle != HandlePosition.BOTTOM_LEFT && handle != HandlePosition.BOTTOM_RIGHT) {
            return;
        }
        RectF r = new RectF(frame);
        boolean left = handle == HandlePosition.TOP_LEFT || handle == HandlePosition.BOTTOM_LEFT;
        boolean top = handle == HandlePosition.TOP_LEFT || handle == HandlePosition.TOP_RIGHT;
        if (left) r.left += dx; else r.right += dx;
        if (top) r.top += dy; else r.bottom += dy;
        if (fixedAspectRatio) {
            // the width leads; the height follows the ratio from the fixed edge
            float h = r.width() * aspectRatioY / aspectRatioX;
            if (top) r.top = r.bottom - h; else r.bottom = r.top + h;
        }
        if (r.width() < minSize || r.height() < minSize
                || r.left < imageBounds.left - 0.5f || r.top < imageBounds.top - 0.5f
                || r.right > imageBounds.right + 0.5f || r.bottom > imageBounds.bottom + 0.5f) {
            return;
        }
        frame.set(r);
    }

    /**
     * Cuts the framed region out of the current image and hands it to the listener.
     */
    public void cropImage() {
        if (listener == null) {
            return;
        }
        Bitmap source = listener.getCurrentImage();
        if (source == null) {
            return;
        }
        if (frame.isEmpty()) {
            resetFrame();
        }
        if (imageBounds.isEmpty() || frame.isEmpty()) {
            return;
        }
        float sx = source.getWidth() / imageBounds.width();
        float sy = source.getHeight() / imageBounds.height();
        Rect crop = new Rect(
                Math.round((frame.left - imageBounds.left) * sx),
                Math.round((frame.top - imageBounds.top) * sy),
                Math.round((frame.right - imageBounds.left) * sx),
                Math.round((frame.bottom - imageBounds.top) * sy));
        if (!crop.intersect(0, 0, source.getWidth(), source.getHeight()) || crop.width() <= 0 || crop.height() <= 0) {
            return;
        }
        Bitmap result = Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height());
        listener.onPhotoReady(result, new CutoutEditMeta(crop, source.getWidth(), source.getHeight()));
    }
}
