/*
 * Turns a PaintSizeChoiceBar step into the mosaic brush size at 15 units per step, so step 2 sets
 * 30.
 */
package com.fennomex.camera.lite.views;

import com.fennomex.camera.lite.widget.PaintSizeChoiceBar;

class PaintMosaicSizeListener implements PaintSizeChoiceBar.Listener {
  final PaintMosaicListView view;

  PaintMosaicSizeListener(PaintMosaicListView aView) {
    view = aView;
  }

  @Override public void onSizeSelected(int sz) {
    view.graffitiView.setPaintSize(sz * 15);
  }
}
