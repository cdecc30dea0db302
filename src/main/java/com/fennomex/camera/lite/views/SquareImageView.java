package com.fennomex.camera.lite.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Image view whose height always equals its measured width, for the gallery's grid cells.
 * imageLoaded turns true once Glide has delivered the picture (see ImageReadyListener).
 */
public class SquareImageView extends AppCompatImageView {
    boolean imageLoaded = false;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    /**
     * Loads the file at path center-cropped; imageLoaded is reset until the new picture arrives.
     */
    public void loadImage(String path) {
        imageLoaded = false;
        Glide.with(getContext().getApplicationContext())
                .load(path)
                .centerCrop()
                .listener(new ImageReadyListener(this))
                .into(this);
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }
}
