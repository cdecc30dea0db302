/*
 * Glide target for the camera fragment's recent-image view: it shows the loaded bitmap and makes
 * the view clickable. When the parent loader's animate flag is set, it also plays a 200 ms
 * grow-from-centre scale that runs once.
 */
package com.pribetix.camera.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class RecentImageTarget extends BitmapImageViewTarget {
    final RecentImageLoader parent;

    RecentImageTarget(RecentImageLoader parent, ImageView view) {
        super(view);
        this.parent = parent;
    }

    @Override
    protected void setResource(Bitmap resource) {
        parent.fragment.recentImageView.setClickable(true);
        // The view is made visible before the bitmap is set, so a view hidden earlier with GONE
        // reappears even without animation.
        parent.fragment.recentImageView.setVisibility(View.VISIBLE);
        parent.fragment.recentImageView.setImageBitmap(resource);
        if (parent.animate) {
            parent.fragment.recentImageView.setVisibility(View.INVISIBLE);
            // Scales both axes from 0 to 1 about the view's centre, with pivots at half its own
            // width and height.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1,
                    0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200L);
            scaleAnimation.setRepeatCount(0);
            parent.fragment.recentImageView.startAnimation(scaleAnimation);
            parent.fragment.recentImageView.setVisibility(View.VISIBLE);
        }
    }
}
