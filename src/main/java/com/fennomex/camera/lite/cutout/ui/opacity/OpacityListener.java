/*
 * Passes each seek bar change to the panel's model as an int progress, truncating the float, and
 * ignores it while no model is set.
 */
package com.fennomex.camera.lite.cutout.ui.opacity;

import com.fennomex.camera.lite.views.SeekBarView;

class OpacityListener implements SeekBarView.Listener {

  final OpacityPanel panel;

  OpacityListener(OpacityPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onValueChanged(int type, float value) {
    if (panel.item != null) {
      panel.item.setProgress((int) value);
    }
  }
}
