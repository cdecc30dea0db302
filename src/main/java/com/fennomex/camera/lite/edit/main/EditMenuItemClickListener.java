/*
 * Reports a tap on a menu cell by passing that cell's panel type to the holder's PanelListener
 * through onCanceled.
 */
package com.fennomex.camera.lite.edit.main;

import android.view.View;

import com.fennomex.camera.lite.editpanel.base.EditPanel;

class EditMenuItemClickListener implements View.OnClickListener {
  final EditPanel item;
  final EditMenuAdapter.EditMenuViewHolder holder;

  EditMenuItemClickListener(EditMenuAdapter.EditMenuViewHolder holder, EditPanel item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    holder.clickListener.onCanceled(item.getPanelType());
  }
}
