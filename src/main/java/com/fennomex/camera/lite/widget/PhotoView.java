package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.Bitmap;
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
