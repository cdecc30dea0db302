/*
 * Routes a tap handled for AdjustControlView to onClickEditIndividual. ButterKnife's debouncing
 * base class drops repeat taps that arrive before clicks are re-enabled.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdjustIndividualClickListener extends DebouncingOnClickListener {
  final AdjustControlView binding;

  final AdjustControlView_ViewBinding viewBinding;

  AdjustIndividualClickListener(AdjustControlView_ViewBinding viewBinding, AdjustControlView adjustControlView) {
    this.viewBinding = viewBinding;
    this.binding = adjustControlView;
  }

  @Override
  public void doClick(View view)
  {
    this.binding.onClickEditIndividual();
  }
}
