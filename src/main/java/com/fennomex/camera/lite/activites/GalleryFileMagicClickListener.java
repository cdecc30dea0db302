/*
 * Forwards a file-magic tap to GalleryActivity.onFileMagicClick. The ButterKnife debouncing base
 * class invokes doClick only for clicks that are not filtered out as rapid repeats.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryFileMagicClickListener extends DebouncingOnClickListener {
    final GalleryActivity_ViewBinding binding;
    final GalleryActivity activity;

    GalleryFileMagicClickListener(final GalleryActivity_ViewBinding binding, final GalleryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onFileMagicClick();
    }
}
