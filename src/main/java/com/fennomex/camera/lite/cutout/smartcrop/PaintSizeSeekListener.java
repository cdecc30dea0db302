/*
 * Drives the graffiti view's paint size from a SeekBar and passes each seek event on to the view's
 * optional seekBarListener.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.widget.SeekBar;

class PaintSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
  final SmartCropOperationView view;

  PaintSizeSeekListener(SmartCropOperationView view) {
    this.view = view;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Until the graffiti view exists, progress changes are dropped entirely, including the call to
    // seekBarListener.
    if (this.view.graffitiView == null) {
      return;
    }
    // The offset of 10 sets a floor on brush size: progress 0 gives size 10, and progress 40 gives
    // size 50.
    this.view.graffitiView.setPaintSize(progress+10);
    if (this.view.seekBarListener != null) {
      this.view.seekBarListener.onProgressChanged(progress);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    if (this.view.seekBarListener != null) {
      this.view.seekBarListener.onStartTrackingTouch();
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (this.view.seekBarListener != null) {
      this.view.seekBarListener.onStopTrackingTouch();
    }
  }
}
