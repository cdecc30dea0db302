/*
 * Glide target for BannerItemView's image. On success it shows the loaded drawable cropped to
 * fill, and on failure it falls back to the app placeholder drawable.
 */
package com.fennomex.camera.lite.feed.views;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fennomex.camera.lite.feed.R;

class BannerImageTarget extends SimpleTarget<GlideDrawable> {
  final BannerItemView bannerView;

  BannerImageTarget(BannerItemView hostP) {
    bannerView = hostP;
  }

  @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
    // On failure the placeholder background colour set in bind stays, and the placeholder drawable
    // is centred without being scaled up.
    bannerView.bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    bannerView.bannerImage.setImageDrawable(bannerView.context.getResources()
                                                    .getDrawable(R.drawable.a_logo_app_placeholder_ikon_cut_detail));
  }

  @Override public void onResourceReady(GlideDrawable resource,
      GlideAnimation<? super GlideDrawable> glideAnimation) {
    bannerView.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    bannerView.bannerImage.setImageDrawable(resource);
    // Clears the placeholder background so it does not show through transparent areas of the
    // loaded image.
    bannerView.bannerImage.setBackgroundColor(Color.TRANSPARENT);
  }
}
