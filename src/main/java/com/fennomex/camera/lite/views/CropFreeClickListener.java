/*
 * Routes a tap handled for CropOptionListView to onClickCropFree. ButterKnife's debouncing base
 * class drops repeat taps that arrive before clicks are re-enabled.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropFreeClickListener extends DebouncingOnClickListener {
  final CropOptionListView binding;

  final CropOptionListView_ViewBinding viewBinding;

  CropFreeClickListener(CropOptionListView_ViewBinding viewBinding, CropOptionListView cropOptionListView) {
    this.viewBinding = viewBinding;
    this.binding = cropOptionListView;
  }

  @Override
  public void doClick(View view)
  {
    this.binding.onClickCropFree();
  }
}
