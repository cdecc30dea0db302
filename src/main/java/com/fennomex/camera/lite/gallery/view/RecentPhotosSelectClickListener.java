/*
 * Confirms the selection in a RecentPhotosFragment when at least one photo is selected. Otherwise
 * it shows a hint toast and leaves the selection as it is.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;

class RecentPhotosSelectClickListener implements View.OnClickListener {
  final RecentPhotosFragment fragment;

  RecentPhotosSelectClickListener(RecentPhotosFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View p) {
    if (this.fragment.adapter.getSelectedPhotos().size() > 0) {
      this.fragment.onSelectionConfirmed();
    } else {
      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(this.fragment.getContext(), this.fragment
              .getString(R.string.gallery_selected_picture_tip), 1).show();
    }
  }
}
