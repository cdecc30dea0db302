/*
 * Routes a tap handled for AdjustControlView to onContrastButtonClick. ButterKnife's debouncing
 * base class drops repeat taps that arrive before clicks are re-enabled.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdjustContrastClickListener extends DebouncingOnClickListener {
  final AdjustControlView binding;

  final AdjustControlView_ViewBinding viewBinding;

  AdjustContrastClickListener(AdjustControlView_ViewBinding viewBinding, AdjustControlView adjustControlView) {
    this.viewBinding = viewBinding;
    this.binding = adjustControlView;
  }

  @Override
  public void doClick(View view)
  {
    this.binding.onContrastButtonClick();
  }
}
