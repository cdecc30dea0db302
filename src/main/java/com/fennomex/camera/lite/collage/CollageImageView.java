package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fennomex.camera.lite.collage.model.Collage;
import com.fennomex.camera.lite.model.AspectRatio;

import java.util.List;

/**
 * One collage template, scaled from the template's own size to the view: without photos each cell
 * is drawn as a filled box (the template previews); with photos (the classic collage canvas) the
 * background colour fills the view and photo i covers cell i, centre-cropped, inset by the border.
 * The view keeps the given aspect ratio, measured from its height when squareBasedOnHeight is set
 * and from its width otherwise.
 */
public class CollageImageView extends View {

    private Collage collage;
    private boolean squareBasedOnHeight = false;
    private AspectRatio aspectRatio = AspectRatio.of(1, 1);

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();
    private final Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix photoMatrix = new Matrix();
    private List<Bitmap> images;
    private int collageBackgroundColor = Color.WHITE;
    private float border = 0f;

    public CollageImageView(Context context) {
        this(context, null);
    }

    public CollageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellPaint.setStyle(Paint.Style.FILL);
        cellPaint.setColor(Color.LTGRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2.0f);
    }

    public void setCollage(Collage collage) {
        this.collage = collage;
        invalidate();
    }

    public Collage getCollage() {
        return collage;
    }

    public void setImages(List<Bitmap> images) {
        this.images = images;
        invalidate();
    }

    public void setCollageBackgroundColor(int color) {
        this.collageBackgroundColor = color;
        invalidate();
    }

    /**
     * The gap in pixels each photo keeps from its cell's edges.
     */
    public void setBorder(float border) {
        this.border = border;
        invalidate();
    }


    public void setSquareBasedOnHeight(boolean squareBasedOnHeight) {
        if (this.squareBasedOnHeight != squareBasedOnHeight) {
            this.squareBasedOnHeight = squareBasedOnHeight;
            requestLayout();
        }
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        if (aspectRatio != null && !aspectRatio.equals(this.aspectRatio)) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    /**
     * The index of the template cell under the view point (x, y), or -1.
     */
    public int cellAt(float x, float y) {
        if (collage == null || collage.rects == null || collage.size == null || getWidth() == 0 || getHeight() == 0) {
            return -1;
        }
        float tx = x * collage.size.getWidth() / getWidth();
        float ty = y * collage.size.getHeight() / getHeight();
        for (int i = 0; i < collage.rects.size(); i++) {
            if (collage.rects.get(i).contains((int) tx, (int) ty)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = aspectRatio.toFloat();
        if (squareBasedOnHeight) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension((int) (height * ratio), height);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (collage == null || collage.rects == null || collage.size == null) {
            return;
        }
        int templateWidth = collage.size.getWidth();
        int templateHeight = collage.size.getHeight();
        if (templateWidth <= 0 || templateHeight <= 0) {
            return;
        }
        float scaleX = (float) getWidth() / templateWidth;
        float scaleY = (float) getHeight() / templateHeight;
        if (images != null && !images.isEmpty()) {
            canvas.drawColor(collageBackgroundColor);
            for (int i = 0; i < collage.rects.size() && i < images.size(); i++) {
                Rect rect = collage.rects.get(i);
                cellRect.set(rect.left * scaleX + border, rect.top * scaleY + border,
                        rect.right * scaleX - border, rect.bottom * scaleY - border);
                drawPhoto(canvas, images.get(i), cellRect);
            }
            return;
        }
        for (Rect rect : collage.rects) {
            cellRect.set(rect.left * scaleX, rect.top * scaleY, rect.right * scaleX, rect.bottom * scaleY);
            canvas.drawRect(cellRect, cellPaint);
            canvas.drawRect(cellRect, borderPaint);
        }
    }

    private void drawPhoto(Canvas canvas, Bitmap photo, RectF cell) {
        if (photo == null || photo.isRecycled() || cell.width() <= 0 || cell.height() <= 0) {
            return;
        }
        float scale = Math.max(cell.width() / photo.getWidth(), cell.height() / photo.getHeight());
        photoMatrix.setScale(scale, scale);
        photoMatrix.postTranslate(cell.centerX() - photo.getWidth() * scale / 2f,
                cell.centerY() - photo.getHeight() * scale / 2f);
        canvas.save();
        canvas.clipRect(cell);
        canvas.drawBitmap(photo, photoMatrix, photoPaint);
        canvas.restore();
    }
}
