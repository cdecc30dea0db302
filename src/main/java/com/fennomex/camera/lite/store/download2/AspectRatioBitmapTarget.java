/*
 * Glide target for store thumbnails that shows a loaded bitmap and then resizes its ImageView's
 * layout to a fixed height, with the width following the bitmap's shape.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

import org.uma.utils.DisplayUtils;

/**
 * Shows the bitmap at a fixed height of 20dp and sizes the width to keep its aspect ratio.
 */
public final class AspectRatioBitmapTarget extends ImageViewTarget<Bitmap> {

    private final ImageView imageView;
    /**
     * Pixel height for the fixed 20dp, worked out once in the constructor, so on a density-3
     * screen it is 60.
     */
    private int thumbnailHeight;

    public AspectRatioBitmapTarget(ImageView target) {
        super(target);
        imageView = target;
        Context context = imageView.getContext();
        // The conversion uses the application context, and the result depends on screen density.
        thumbnailHeight = DisplayUtils.dpToPx(context.getApplicationContext(), 20.0F);
    }

    @Override
    protected void setResource(Bitmap resource) {
        imageView.setImageBitmap(resource);

        int bitmapWidth = resource.getWidth();
        int bitmapHeight = resource.getHeight();

        int newHeight = thumbnailHeight;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = newHeight;
        // Float division runs before the multiply and the cast truncates, so a 300x150 bitmap at a
        // 60px height gets width 300/150*60 = 120.
        layoutParams.width = (int) ((float) bitmapWidth / bitmapHeight * newHeight);

        imageView.setLayoutParams(layoutParams);
    }
}
