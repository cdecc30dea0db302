/*
 * Glide request listener for store images that switches the ImageView's scale type by outcome:
 * centered-inside for the error placeholder, centre-cropped for a loaded image.
 */
package com.fennomex.camera.lite.store.download2;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final ImageView imageView;

    ImageLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Returning false lets Glide go on and show the error drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setImageDrawable(resource);
        // Returning true tells Glide the resource is handled, so the drawable must be set here
        // after the scale type changes.
        return true;
    }
}
