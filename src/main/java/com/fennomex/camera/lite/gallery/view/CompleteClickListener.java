/*
 * Handles the Complete button in photo selection mode. With at least one photo selected, it hands
 * the selection to the select listener, leaves select mode and hides the button. With no photo
 * selected, it shows a hint toast.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;

class CompleteClickListener implements View.OnClickListener {

  final PhotosFragment fragment;

  CompleteClickListener(PhotosFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Without a select listener the click does nothing, not even the toast.
    if (fragment.selectListener != null) {
      if (fragment.photosAdapter.getSelectedPhotos().size() > 0) {
        // The flag is cleared before the listener is called and before exitSelectMode runs.
        fragment.selectMode = false;
        fragment.selectListener.onPhotosSelected
            (fragment.photosAdapter.getSelectedPhotos
                (), true);
        fragment.exitSelectMode();
        fragment.mBtnComplete.setVisibility
            (View.GONE);
      } else {
        Toast.makeText(fragment.getContext(),
            fragment.getString(R.string
                .gallery_selected_picture_tip),
            Toast.LENGTH_LONG).show();
      }
    }
  }
}
