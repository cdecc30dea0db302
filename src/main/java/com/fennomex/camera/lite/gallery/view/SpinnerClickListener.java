/*
 * Debounced click listener that forwards clicks to SelectPhotoActivity's onSpinnerClick; it also
 * keeps a SelectPhotoActivity_ViewBinding reference, but only the activity is called.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpinnerClickListener extends DebouncingOnClickListener {
    final SelectPhotoActivity_ViewBinding binding;
    final SelectPhotoActivity activity;

    SpinnerClickListener(SelectPhotoActivity_ViewBinding viewBinding, SelectPhotoActivity target) {
        binding = viewBinding;
        activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onSpinnerClick();
    }
}
