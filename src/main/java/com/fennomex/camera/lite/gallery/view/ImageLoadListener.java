/*
 * Glide listener for loads whose model is a drawable resource id. When the load is ready, it sets
 * that id directly on the target's ImageView with CENTER scaling instead of letting Glide apply
 * the loaded drawable.
 */
package com.fennomex.camera.lite.gallery.view;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Integer, GlideDrawable> {

  final PhotoRowView rowView;

  ImageLoadListener(PhotoRowView rowView) {
    this.rowView = rowView;
  }

  @Override
  public boolean onException(Exception e,
      Integer model, Target<GlideDrawable> target,
      boolean isFirstResource) {
    // Returning false lets Glide handle the failure in its usual way.
    return false;
  }

  @Override
  public boolean onResourceReady(GlideDrawable resource,
      Integer model, Target<GlideDrawable> target,
      boolean isFromMemoryCache,
      boolean isFirstResource) {
    if (target != null &&
        target instanceof GlideDrawableImageViewTarget) {
      GlideDrawableImageViewTarget gdTarget = (GlideDrawableImageViewTarget)
          target;
      ((ImageView) (gdTarget.getView()))
          .setImageResource(model);
      ((ImageView) (gdTarget.getView())).
          setScaleType(ImageView.ScaleType.CENTER);
    }
    // Returning true tells Glide the result is handled, so Glide does not set the drawable itself.
    // Targets that are not image view targets therefore get nothing.
    return true;
  }
}
