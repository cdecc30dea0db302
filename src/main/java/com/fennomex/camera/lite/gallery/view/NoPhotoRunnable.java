/*
 * Makes the preview activity's no-photo layout visible. LoadPhotosRunnable posts this to the UI
 * thread when its query finds no photos.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

class NoPhotoRunnable implements Runnable {

  final LoadPhotosRunnable loader;

  NoPhotoRunnable(LoadPhotosRunnable loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.activity.mNoPhotoLayout
        .setVisibility(View.VISIBLE);
  }
}
