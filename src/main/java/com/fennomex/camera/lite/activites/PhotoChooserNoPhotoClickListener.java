/*
 * Forwards a tap on the no-photo icon to PhotoChooser.onNoPhotoIconClick. ButterKnife's
 * DebouncingOnClickListener calls doClick only for clicks it does not debounce, so rapid taps are
 * ignored.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoChooserNoPhotoClickListener extends DebouncingOnClickListener {
    final PhotoChooser_ViewBinding binding;
    final PhotoChooser chooser;

    PhotoChooserNoPhotoClickListener(final PhotoChooser_ViewBinding binding, final PhotoChooser chooser) {
        this.binding = binding;
        this.chooser = chooser;
    }

    @Override
    public void doClick(View view) {
        this.chooser.onNoPhotoIconClick();
    }
}
