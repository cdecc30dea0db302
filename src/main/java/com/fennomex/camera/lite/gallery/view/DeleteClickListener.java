/*
 * Debounced click handler that passes a tap on the delete button to the bottom control's
 * onDeleteButtonClick. Taps that come right after an earlier one are dropped.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {

  final PhotoBottomControl_ViewBinding binding;
  final PhotoBottomControl bottomControl;

  DeleteClickListener(PhotoBottomControl_ViewBinding v,
      PhotoBottomControl bottomControl) {
    this.binding = v;
    this.bottomControl = bottomControl;
  }

  @Override
  public void doClick(View view) {
    bottomControl.onDeleteButtonClick();
  }
}
