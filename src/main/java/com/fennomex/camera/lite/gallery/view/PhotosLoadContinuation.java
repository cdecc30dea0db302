/*
 * Shows the new-photos banner once the thumbnail task completes. It picks a singular or plural
 * title, places the thumbnails and makes the banner visible. Nothing changes when the monitor
 * reports no new photos.
 */
package com.fennomex.camera.lite.gallery.view;

import android.graphics.Bitmap;
import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.album.cache.NewPhotoMonitor;
import com.fennomex.camera.lite.album.cache.Picture;

import java.util.List;

class PhotosLoadContinuation implements Continuation<Object, Boolean> {

  final PhotosFragment fragment;

  PhotosLoadContinuation(PhotosFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Boolean then(Task<Object> task) throws Exception {
    List bolist = (List) task.getResult();
    List<Picture> photolist = NewPhotoMonitor.getInstance()
        .getNewPhotos
            ();
    if (photolist != null && photolist.size() > 0) {
      String title;
      // The count is read from the monitor again at this point, e.g. 3 new photos uses the plural
      // title with 3, and 1 uses the single form.
      int num = NewPhotoMonitor.getInstance().getNewPhotos().size();
      if (num > 1) {
        title = String.format(fragment.getContext().getString(R.string
            .gallery_photo_found_title), num);
      } else {
        title = String.format(fragment.getContext().getString(R.string
            .gallery_photo_found_title_single), num);
      }
      // Both slots are reset first, so a slot without a thumbnail shows the default bitmap rather
      // than an older image.
      fragment.mNewPhoto1.setImageBitmap(fragment.defaultBitmap);
      fragment.mNewPhoto2.setImageBitmap(fragment.defaultBitmap);
      // The first thumbnail goes to the second slot and the second thumbnail to the first slot.
      // With only one thumbnail, only the second slot gets it.
      if (bolist.size() > 1) {
        fragment.mNewPhoto2.setImageBitmap((Bitmap) bolist.get(0));
        fragment.mNewPhoto1.setImageBitmap((Bitmap) bolist.get(1));
      } else if (bolist.size() == 1) {
        fragment.mNewPhoto2.setImageBitmap((Bitmap) bolist.get(0));
      }
      fragment.mNewPhotosTitle.setText(title);
      fragment.mNewPhotos.setVisibility(View.VISIBLE);
    }
    return true;
  }
}
