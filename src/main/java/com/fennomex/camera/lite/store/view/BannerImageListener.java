/*
 * Glide callback for the download dialog's banner. Both outcomes return true, so this listener
 * updates the view instead of Glide.
 */
package com.fennomex.camera.lite.store.view;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BannerImageListener implements RequestListener<String, GlideDrawable> {
    final StoreDownloadDialog dialog;
    BannerImageListener(StoreDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Only the scale type changes on failure. Returning true keeps Glide from applying its
        // error drawable, so the placeholder stays.
        dialog.bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // CENTER_CROP fills the banner area. The drawable has to be set here because returning
        // true stops Glide from setting it.
        dialog.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dialog.bannerImage.setImageDrawable(resource);
        return true;
    }
}
