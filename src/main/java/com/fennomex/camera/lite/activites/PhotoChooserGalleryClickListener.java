/*
 * Forwards a gallery-button tap to PhotoChooser.onChooseGallery. ButterKnife's
 * DebouncingOnClickListener calls doClick only for clicks it does not debounce, so rapid repeat
 * taps are ignored.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoChooserGalleryClickListener extends DebouncingOnClickListener {
    final PhotoChooser_ViewBinding binding;
    final PhotoChooser chooser;

    PhotoChooserGalleryClickListener(final PhotoChooser_ViewBinding binding, final PhotoChooser chooser) {
        this.binding = binding;
        this.chooser = chooser;
    }

    @Override
    public void doClick(View view) {
        this.chooser.onChooseGallery();
    }
}
