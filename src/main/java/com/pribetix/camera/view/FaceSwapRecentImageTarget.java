/*
 * Glide target that puts a loaded bitmap into the face-swap fragment's recent-image view and makes
 * it clickable, optionally playing a short grow-in animation.
 */
package com.pribetix.camera.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class FaceSwapRecentImageTarget extends BitmapImageViewTarget {
    final FaceSwapCameraFragment fragment;
    final boolean animate;

    FaceSwapRecentImageTarget(FaceSwapCameraFragment fragment, ImageView view, boolean animate) {
        super(view);
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // The view becomes clickable only once a bitmap has arrived.
        fragment.recentImage.setClickable(true);
        fragment.recentImage.setImageBitmap(resource);
        // Without animation the view's visibility is left as it was.
        if (animate) {
            fragment.recentImage.setVisibility(View.INVISIBLE);
            // Scales both axes from 0 to 1 about the view's centre, with pivots at half its own
            // width and height.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1,
                    0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Runs for 200 ms and plays once.
            scaleAnimation.setDuration(200L);
            scaleAnimation.setRepeatCount(0);
            fragment.recentImage.startAnimation(scaleAnimation);
            fragment.recentImage.setVisibility(View.VISIBLE);
        }
    }
}
