/*
 * Routes a tap handled for PaintBrushListView to closePaint. ButterKnife's debouncing base class
 * drops repeat taps that arrive before clicks are re-enabled.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaintBrushCloseListener extends DebouncingOnClickListener {
  final PaintBrushListView binding;

  final PaintBrushListView_ViewBinding viewBinding;

  PaintBrushCloseListener(PaintBrushListView_ViewBinding viewBinding, PaintBrushListView paintBrushListView) {
    this.viewBinding = viewBinding;
    this.binding = paintBrushListView;
  }

  @Override
  public void doClick(View view)
  {
    this.binding.closePaint();
  }
}
