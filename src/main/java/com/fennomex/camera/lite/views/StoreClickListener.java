/*
 * Click listener that forwards each tap to onClickStore on FilterListEditView.
 * DebouncingOnClickListener filters rapid repeat taps before doClick is reached.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreClickListener extends DebouncingOnClickListener {
  final FilterListEditView_ViewBinding binding;

  final FilterListEditView editView;

  StoreClickListener(FilterListEditView_ViewBinding binding, FilterListEditView editView) {
    super();

    this.binding = binding;
    this.editView = editView;
  }

  @Override
  public void doClick(View view) {
    editView.onClickStore();
  }
}
