/*
 * Runnable that empties the camera fragment's recent-image view: it stops clicks, drops the image,
 * clears any running animation and takes the view out of layout with GONE.
 */
package com.pribetix.camera.view;

import android.view.View;

class RecentImageClearer implements Runnable {
    final CameraFragment fragment;

    RecentImageClearer(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recentImageView.setClickable(false);
        fragment.recentImageView.setImageDrawable(null);
        fragment.recentImageView.clearAnimation();
        fragment.recentImageView.setVisibility(View.GONE);
    }
}
