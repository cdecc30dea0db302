/*
 * Glide request listener that marks its SquareImageView as loaded once the image resource arrives,
 * while a failed load leaves the flag unchanged.
 */
package com.fennomex.camera.lite.views;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageReadyListener implements RequestListener<String, GlideDrawable> {
    final SquareImageView view;

    ImageReadyListener(SquareImageView view) {
        this.view = view;
    }
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                               boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, so the target's own failure handling
        // still runs.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model,
                                   Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        view.imageLoaded = true;
        // False lets Glide deliver the drawable to the target as usual.
        return false;
    }

}
