/*
 * Click listener that the option list's view binding attaches to the round 4:3 option view; once
 * the inherited debouncing lets a click through, it calls onClickCrop43 on the target list view.
 */
package com.fennomex.camera.lite.cutout.ui.crop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Crop43ClickListener extends DebouncingOnClickListener {
    final CutoutCropOptionListView_ViewBinding binding;
    final CutoutCropOptionListView target;

    Crop43ClickListener(CutoutCropOptionListView_ViewBinding binding, CutoutCropOptionListView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickCrop43();
    }
}
