/*
 * Click handler that calls closeClick on the held BlendView, with ButterKnife's
 * DebouncingOnClickListener base filtering out rapid repeat clicks.
 */
package com.fennomex.camera.lite.blend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final BlendView_ViewBinding binding;
  final BlendView view;

  CloseClickListener(BlendView_ViewBinding binding, BlendView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.closeClick();
  }
}
