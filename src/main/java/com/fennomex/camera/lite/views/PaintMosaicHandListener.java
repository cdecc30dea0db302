/*
 * Routes a tap handled for PaintMosaicListView to handPaint. ButterKnife's debouncing base class
 * drops repeat taps that arrive before clicks are re-enabled.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaintMosaicHandListener extends DebouncingOnClickListener {
  final PaintMosaicListView binding;

  final PaintMosaicListView_ViewBinding viewBinding;

  PaintMosaicHandListener(PaintMosaicListView_ViewBinding viewBinding, PaintMosaicListView paintMosaicListView) {
    this.viewBinding = viewBinding;
    this.binding = paintMosaicListView;
  }

  @Override
  public void doClick(View view)
  {
    this.binding.handPaint();
  }
}
