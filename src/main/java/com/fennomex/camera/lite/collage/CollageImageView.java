package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fennomex.camera.lite.collage.model.Collage;
import com.fennomex.camera.lite.model.AspectRatio;

/**
 * Preview of one collage template: each cell of the template is drawn as a filled box, scaled from
 * the template's own size to the view. The view keeps the given aspect ratio, measured from its
 * height when squareBasedOnHeight is set and from its width otherwise.
 */
public class CollageImageView extends View {

    private Collage collage;
    private boolean squareBasedOnHeight = false;
    private AspectRatio aspectRatio = AspectRatio.of(1, 1);

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();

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
        for (Rect rect : collage.rects) {
            cellRect.set(rect.left * scaleX, rect.top * scaleY, rect.right * scaleX, rect.bottom * scaleY);
            canvas.drawRect(cellRect, cellPaint);
            canvas.drawRect(cellRect, borderPaint);
        }
    }
}
