/*
 * Routes a tap handled for CropOptionListView to onClickCrop34. ButterKnife's debouncing base
 * class drops repeat taps that arrive before clicks are re-enabled.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Crop34ClickListener extends DebouncingOnClickListener {
  final CropOptionListView binding;

  final CropOptionListView_ViewBinding viewBinding;

  Crop34ClickListener(CropOptionListView_ViewBinding viewBinding, CropOptionListView cropOptionListView) {
    this.viewBinding = viewBinding;
    this.binding = cropOptionListView;
  }

  @Override
  public void doClick(View view)
  {
    this.binding.onClickCrop34();
  }
}
