/*
 * Debounced click handler that passes a tap on the close-selection control to the top control's
 * onClickCloseSelection. Taps that come right after an earlier one are dropped.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseSelectionClickListener extends DebouncingOnClickListener {

  final PhotoTopControl_ViewBinding binding;
  final PhotoTopControl control;

  CloseSelectionClickListener(PhotoTopControl_ViewBinding v,
      PhotoTopControl control) {
    this.binding = v;
    this.control = control;
  }

  @Override
  public void doClick(View view) {
    control.onClickCloseSelection();
  }
}
