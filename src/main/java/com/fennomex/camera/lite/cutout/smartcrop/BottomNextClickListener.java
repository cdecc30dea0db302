/*
 * Debounced tap handler that calls onBottomNextBtn on the crop screen given at construction.
 * ButterKnife's base class drops repeat taps that arrive before it re-enables clicks.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomNextClickListener extends DebouncingOnClickListener {
  final OperationUISmartCrop_ViewBinding binding;

  final OperationUISmartCrop crop;

  BottomNextClickListener(OperationUISmartCrop_ViewBinding binding, OperationUISmartCrop crop) {
    super();
    this.binding = binding;
    this.crop = crop;
  }

  @Override
  public void doClick(View view) {
    crop.onBottomNextBtn();
  }
}
