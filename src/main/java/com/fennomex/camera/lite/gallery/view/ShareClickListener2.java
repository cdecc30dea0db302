/*
 * Debounced click handler that passes a tap on the share button to the bottom control's
 * onShareButtonClick. Taps that come right after an earlier one are dropped.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener2 extends DebouncingOnClickListener {

  final PhotoBottomControl_ViewBinding binding;
  final PhotoBottomControl bottomControl;

  ShareClickListener2(PhotoBottomControl_ViewBinding v,
      PhotoBottomControl bottomControl) {
    this.binding = v;
    this.bottomControl = bottomControl;
  }

  @Override
  public void doClick(View view) {
    bottomControl.onShareButtonClick();
  }
}
