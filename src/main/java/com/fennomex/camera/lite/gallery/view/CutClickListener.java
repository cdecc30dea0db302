/*
 * Debounced click handler that passes a tap on the cut button to the bottom control's
 * onCutButtonClick. Taps that come right after an earlier one are dropped.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CutClickListener extends DebouncingOnClickListener {

  final PhotoBottomControl_ViewBinding binding;
  final PhotoBottomControl bottomControl;

  CutClickListener(PhotoBottomControl_ViewBinding v,
      PhotoBottomControl bottomControl) {
    this.binding = v;
    this.bottomControl = bottomControl;
  }

  @Override
  public void doClick(View view) {
    bottomControl.onCutButtonClick();
  }
}
