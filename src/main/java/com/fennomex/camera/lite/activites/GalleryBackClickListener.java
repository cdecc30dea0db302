/*
 * Forwards a back-button tap to GalleryActivity.onClickBackButton. ButterKnife's
 * DebouncingOnClickListener calls doClick only for clicks it does not debounce, so rapid repeat
 * taps are dropped.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryBackClickListener extends DebouncingOnClickListener {
    final GalleryActivity_ViewBinding binding;
    final GalleryActivity activity;

    GalleryBackClickListener(final GalleryActivity_ViewBinding binding, final GalleryActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickBackButton();
    }
}
