/*
 * Runnable that loads the camera fragment's recent image path into its recent-image view through
 * Glide, skipping the load when the host activity is destroyed or finishing.
 */
package com.pribetix.camera.view;

import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class RecentImageLoader implements Runnable {
    final CameraFragment fragment;
    final boolean animate;

    RecentImageLoader(CameraFragment fragment, boolean animate) {
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public void run() {
        // isDestroyed exists only from API 17, so older versions rely on the isFinishing check
        // alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (fragment.hostActivity.isDestroyed()) {
                return;
            }
        }
        if (fragment.hostActivity.isFinishing()) {
            return;
        }
        // The image is decoded as a bitmap, centre-cropped and not disk-cached; the target reads
        // the animate flag from this runnable.
        Glide.with(fragment.hostActivity).load(fragment.recentImagePath).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop()
                .into(new RecentImageTarget(this, fragment.recentImageView));
    }
}
