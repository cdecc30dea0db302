package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows an edited photo and reports the first touch of each gesture.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Told when a finger goes down on the photo.
     */
    public interface DownListner {
        void onDown(PhotoView v);
    }

    private Bitmap photoBitmap;
    private DownListner downListner;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPhotoBitmap(Bitmap bitmap) {
        this.photoBitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    /**
     * True when the shown picture reaches past the left edge, so a drag to the right at (x, y)
     * still has picture to reveal.
     */
    public boolean canScrollLeft(float x, float y) {
        RectF rect = getDisplayRect();
        return rect != null && rect.left < -0.5f;
    }

    /**
     * True when the shown picture reaches past the right edge.
     */
    public boolean canScrollRight(float x, float y) {
        RectF rect = getDisplayRect();
        return rect != null && rect.right > getWidth() + 0.5f;
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    public void setDownListner(DownListner listener) {
        this.downListner = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && downListner != null) {
            downListner.onDown(this);
        }
        return super.onTouchEvent(event);
    }
}
