/*
 * Debounced click listener that forwards a tap on the image detail share view to the activity's
 * onClickShare; the clicked view itself is not used.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final ImageDetailActivity_ViewBinding binding;
    final ImageDetailActivity activity;

    ShareClickListener(ImageDetailActivity_ViewBinding viewBinding, ImageDetailActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClickShare();
    }
}
