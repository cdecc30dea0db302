/*
 * Handles the complete button of a PortraitFragment. With at least one selected item it leaves
 * select mode, hands the selection to the fragment's select listener, starts the loading animation
 * and hides the button. With nothing selected it only shows a hint toast.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;

class CompleteClickListener2 implements View.OnClickListener {
  final PortraitFragment fragment;

  CompleteClickListener2(PortraitFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View p) {
    // With no select listener the click does nothing, not even the toast.
    if (this.fragment.selectListener != null) {
      if (this.fragment.adapter.getSelectedItems().size() > 0) {
        this.fragment.isSelectMode = false;
        this.fragment.selectListener.onPhotosSelected(this.fragment.adapter.getSelectedItems(), true);
        this.fragment.startLoadingAnimation();
        // 8 is View.GONE, so the button is hidden while loading runs.
        this.fragment.mBtnComplete.setVisibility(8);
      } else {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.fragment.getContext(), this.fragment
                .getString(R.string.gallery_selected_picture_tip), 1).show();
      }
    }
  }
}
