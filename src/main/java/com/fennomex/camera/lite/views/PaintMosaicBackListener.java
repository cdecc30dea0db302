/*
 * Routes a tap handled for PaintMosaicListView to backPaint. ButterKnife's debouncing base class
 * drops repeat taps that arrive before clicks are re-enabled.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaintMosaicBackListener extends DebouncingOnClickListener {
  final PaintMosaicListView binding;

  final PaintMosaicListView_ViewBinding viewBinding;

  PaintMosaicBackListener(PaintMosaicListView_ViewBinding viewBinding, PaintMosaicListView paintMosaicListView) {
    this.viewBinding = viewBinding;
    this.binding = paintMosaicListView;
  }

  @Override
  public void doClick(View view)
  {
    this.binding.backPaint();
  }
}
