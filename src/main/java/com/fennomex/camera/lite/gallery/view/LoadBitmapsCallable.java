/*
 * Background step that loads 30 by 30 thumbnails of the new photos reported by the new-photo
 * monitor. It returns them in list order for PhotosLoadContinuation to show. A null or empty list
 * gives an empty result.
 */
package com.fennomex.camera.lite.gallery.view;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.album.cache.NewPhotoMonitor;
import com.fennomex.camera.lite.album.cache.Picture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LoadBitmapsCallable implements Callable<Object> {

  final PhotosFragment fragment;

  LoadBitmapsCallable(PhotosFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object call() throws Exception {
    List result = new ArrayList();
    List<Picture> photoslist = NewPhotoMonitor.getInstance()
        .getNewPhotos
            ();
    if (photoslist != null && photoslist.size() > 0) {
      // Load thumbnails of at most the first two new photos
      for (int i = 0; i < photoslist.size(); ++i) {
        // get blocks until Glide has decoded the bitmap, so this call must stay off the main
        // thread. A failed load throws and fails the whole task. Skipping the memory cache keeps
        // these small thumbnails out of it.
        Bitmap bm = (Bitmap) Glide.with(fragment.getContext()).load(photoslist
            .get(i)
            .getPath
                ()).asBitmap()
            .skipMemoryCache(true).into(30, 30).get();
        result.add(bm);
        if (i == 1) {
          break;
        }
      }
    }
    return result;
  }

}
