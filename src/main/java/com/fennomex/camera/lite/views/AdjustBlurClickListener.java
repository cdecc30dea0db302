/*
 * Routes a tap handled for AdjustControlView to onBlurButtonClick. ButterKnife's debouncing base
 * class drops repeat taps that arrive before clicks are re-enabled.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdjustBlurClickListener extends DebouncingOnClickListener {
  final AdjustControlView binding;

  final AdjustControlView_ViewBinding viewBinding;

  AdjustBlurClickListener(AdjustControlView_ViewBinding viewBinding, AdjustControlView adjustControlView) {
    this.viewBinding = viewBinding;
    this.binding = adjustControlView;
  }

  @Override
  public void doClick(View view)
  {
    this.binding.onBlurButtonClick();
  }
}
