/*
 * Debounced click listener created by the image detail binding for the top menu switch view; each
 * click it accepts calls the activity's onClickShowGallery.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowGalleryClickListener extends DebouncingOnClickListener {
    final ImageDetailActivity_ViewBinding binding;
    final ImageDetailActivity activity;

    ShowGalleryClickListener(ImageDetailActivity_ViewBinding viewBinding, ImageDetailActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClickShowGallery();
    }
}
