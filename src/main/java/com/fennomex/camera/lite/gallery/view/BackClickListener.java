/*
 * Debounced click handler that passes a tap to the preview activity's back-button handling. The
 * debouncing base class drops taps that come too soon after an earlier one.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends
    DebouncingOnClickListener {

  final PhotoPreviewActivity_ViewBinding binding;
  final PhotoPreviewActivity activity;

  BackClickListener(
      PhotoPreviewActivity_ViewBinding v,
      PhotoPreviewActivity activity) {
    this.binding = v;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBackButtonPress();
  }
}
