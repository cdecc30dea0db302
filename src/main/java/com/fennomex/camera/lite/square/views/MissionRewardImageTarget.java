/*
 * Receives a Glide image load for a mission reward view and fills the given ImageView: with the
 * loaded drawable when it arrives, or with the app placeholder when the load fails.
 */
package com.fennomex.camera.lite.square.views;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fennomex.camera.lite.square.R;

class MissionRewardImageTarget extends SimpleTarget<GlideDrawable> {
    final ImageView imageView;
    final FrameLayout container;
    final MissionRewardView rewardViewRef;

    MissionRewardImageTarget(MissionRewardView rewardViewRef, ImageView imageView, FrameLayout container) {
        this.rewardViewRef = rewardViewRef;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // The placeholder is fitted inside the slot without cropping.
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.imageView.setImageDrawable(this.rewardViewRef.context.getResources().getDrawable(R.drawable.a_logo_app_placeholder_ikon_cut_detail));
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // A loaded image is cropped to fill the slot.
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setImageDrawable(resource);
        // The container background comes from the reward view only on success, so a failed load
        // keeps whatever background the container already had.
        this.container.setBackground(this.rewardViewRef.imageBackground);
    }
}
