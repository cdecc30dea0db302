/*
 * Debounced click handler that forwards an accepted tap to the option list view's onClickCrop169.
 * DebouncingOnClickListener drops further clicks until it re-enables, so rapid taps produce one
 * call.
 */
package com.fennomex.camera.lite.cutout.ui.crop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Crop169ClickListener extends DebouncingOnClickListener {
    final CutoutCropOptionListView_ViewBinding binding;
    final CutoutCropOptionListView listView;

    Crop169ClickListener(CutoutCropOptionListView_ViewBinding binding, CutoutCropOptionListView listView) {

        this.binding = binding;
        this.listView = listView;
    }

    @Override
    public void doClick(View view) {
        listView.onClickCrop169();
    }
}
