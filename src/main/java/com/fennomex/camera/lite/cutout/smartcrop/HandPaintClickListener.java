/*
 * Debounced tap handler that switches the smart-crop operation view to hand painting through
 * handPaint. The explicit this.view is needed because doClick's parameter has the same name as the
 * field.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HandPaintClickListener extends DebouncingOnClickListener {
  final SmartCropOperationView_ViewBinding binding;

  final SmartCropOperationView view;

  HandPaintClickListener(SmartCropOperationView_ViewBinding binding, SmartCropOperationView operationView) {
    super();
    this.binding = binding;
    this.view = operationView;
  }

  @Override
  public void doClick(View view) {
    this.view.handPaint();
  }
}
