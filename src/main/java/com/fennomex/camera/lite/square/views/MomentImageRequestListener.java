/*
 * Styles a moment card's banner in response to a Glide load. On failure it shows the app
 * placeholder centred on a placeholder background colour. On success it clears that placeholder
 * and picks a scale type from the loaded image's aspect.
 */
package com.fennomex.camera.lite.square.views;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennomex.camera.lite.square.R;

class MomentImageRequestListener implements RequestListener<String, GlideDrawable> {
    final MomentCardView momentCard;

    MomentImageRequestListener(MomentCardView momentCard) {
        this.momentCard = momentCard;
    }

    @Override
    public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget,
                               boolean b) {
        momentCard.bannerView.setBackgroundColor(momentCard.context.getResources().getColor(R.color.square_placeholder_ikon_bg));
        momentCard.bannerView.setImageDrawable(momentCard.context.getResources().getDrawable(R.drawable.a_logo_app_placeholder_ikon_cut_detail));
        this.momentCard.bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Returning false leaves Glide to carry on with its own handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> glideDrawableTarget, boolean b, boolean b1) {
        momentCard.bannerView.setBackgroundColor(-657931);
        // Clearing the image removes any placeholder drawable set by an earlier failure; because
        // false is returned, Glide then sets the loaded resource on the target.
        momentCard.bannerView.setImageDrawable(null);
        if (momentCard.isBadAspect(resource)) {
            // When isBadAspect reports true, the whole image is fitted inside the banner;
            // otherwise it is cropped to fill the banner.
            momentCard.bannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            momentCard.bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return false;
    }
}
