/*
 * Styles a card's banner image around a Glide load. On failure it shows the app placeholder logo,
 * centered inside, on a placeholder color. On success it clears the old drawable and picks a scale
 * type from the image's ratio.
 */
package com.fennomex.camera.lite.feed.views;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennomex.camera.lite.feed.R;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final MaterialCardView card;

    ImageLoadListener(MaterialCardView card) {
        this.card = card;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        card.bannerImage.setBackgroundColor(card.context.getResources().getColor(R.color.square_placeholder_ikon_bg));
        card.bannerImage.setImageDrawable(card.context.getResources().getDrawable(R.drawable.a_logo_app_placeholder_ikon_cut_detail));
        card.bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Returning false lets Glide's own target handling run after these settings.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        card.bannerImage.setBackgroundColor(-657931);
        // Clears the previous drawable; the loaded resource is applied by Glide's target once this
        // returns false.
        card.bannerImage.setImageDrawable(null);
        // Images with irregular ratios fit whole inside the view, and all others are cropped to
        // fill it.
        card.bannerImage.setScaleType(card.isIrregularRatio(resource) ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        return false;
    }
}
