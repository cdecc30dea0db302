package com.fennomex.camera.lite.square.dialog;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Puts the winner banner into the dialog once loaded: cropped, over a clear background. On failure
 * the placeholder set by loadBanner stays.
 */
class BannerTarget extends SimpleTarget<GlideDrawable> {
    final WinnerTipDialog dialog;

    BannerTarget(WinnerTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        dialog.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dialog.bannerImage.setBackgroundColor(Color.TRANSPARENT);
        dialog.bannerImage.setImageDrawable(resource);
    }
}
