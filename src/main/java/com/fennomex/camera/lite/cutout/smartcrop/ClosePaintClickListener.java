/*
 * Debounced tap handler that calls closePaint on the crop screen given at construction.
 * ButterKnife's base class ignores further taps until it re-enables clicks after the current one.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClosePaintClickListener extends DebouncingOnClickListener {
  final OperationUISmartCrop_ViewBinding binding;

  final OperationUISmartCrop crop;

  ClosePaintClickListener(OperationUISmartCrop_ViewBinding binding, OperationUISmartCrop crop) {
    super();
    this.binding = binding;
    this.crop = crop;
  }

  @Override
  public void doClick(View view) {
    crop.closePaint();
  }
}
