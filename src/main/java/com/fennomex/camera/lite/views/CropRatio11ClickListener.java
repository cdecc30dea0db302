/*
 * Routes a debounced click to CropOptionListView.onClickCrop11, storing the view binding and the
 * crop view passed in at construction.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropRatio11ClickListener extends DebouncingOnClickListener {
    final CropOptionListView_ViewBinding viewBinding;
    final CropOptionListView cropView;

    CropRatio11ClickListener(CropOptionListView_ViewBinding cropOptionListView_ViewBinding, CropOptionListView cropOptionListView) {
        viewBinding = cropOptionListView_ViewBinding;
        cropView = cropOptionListView;
    }

    /**
     * The debouncing base class filters rapid repeat clicks before this runs, so the crop view
     * sees one call per accepted tap.
     */
    @Override
    public void doClick(View view) {
        cropView.onClickCrop11();
    }
}
