/*
 * Passes a debounced tap on the crop list's save control to
 * CropOptionListView.onClickEditIndividualSave, keeping the binding and crop view it was created
 * with.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropEditSaveClickListener extends DebouncingOnClickListener {
    final CropOptionListView_ViewBinding viewBinding;
    final CropOptionListView cropView;

    CropEditSaveClickListener(CropOptionListView_ViewBinding cropOptionListView_ViewBinding, CropOptionListView cropOptionListView) {
        viewBinding = cropOptionListView_ViewBinding;
        cropView = cropOptionListView;
    }

    /**
     * Reached only for taps the ButterKnife debouncer accepts, so a quick double tap results in a
     * single call.
     */
    @Override
    public void doClick(View view) {
        cropView.onClickEditIndividualSave();
    }
}
