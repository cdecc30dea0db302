/*
 * Forwards a done-button tap to GalleryActivity.onClickDoneButton. The ButterKnife debouncing base
 * class runs doClick only for taps that are not filtered out as rapid repeats.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryDoneClickListener extends DebouncingOnClickListener {
    final GalleryActivity_ViewBinding binding;
    final GalleryActivity activity;

    GalleryDoneClickListener(final GalleryActivity_ViewBinding binding, final GalleryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickDoneButton();
    }
}
