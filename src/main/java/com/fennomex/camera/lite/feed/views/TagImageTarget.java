/*
 * Glide target for TagItemView's image. On success it shows the loaded drawable cropped to fill
 * and clears the placeholder background.
 */
package com.fennomex.camera.lite.feed.views;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class TagImageTarget extends SimpleTarget<GlideDrawable> {
  final TagItemView tagView;

  TagImageTarget(TagItemView hostP) {
    tagView = hostP;
  }

  @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
    // On failure it only centres whatever the image already holds. The placeholder background from
    // bind stays, and no fallback drawable is set.
    tagView.tagImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
  }

  @Override public void onResourceReady(GlideDrawable resource,
      GlideAnimation<? super GlideDrawable> glideAnimation) {
    tagView.tagImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    tagView.tagImage.setImageDrawable(resource);
    tagView.tagImage.setBackgroundColor(Color.TRANSPARENT);
  }
}
