package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that sends the photo detail's button tap to ImageDetailActivity.onClickDeleteImage.
 */
class DeleteImageClickListener extends DebouncingOnClickListener {
    final ImageDetailActivity_ViewBinding binding;
    final ImageDetailActivity activity;

    DeleteImageClickListener(ImageDetailActivity_ViewBinding viewBinding, ImageDetailActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClickDeleteImage();
    }
}
