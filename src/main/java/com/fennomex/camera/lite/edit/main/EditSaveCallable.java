package com.fennomex.camera.lite.edit.main;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.model.image.SaveEditedImage;

import java.util.concurrent.Callable;

/**
 * Writes the edited picture off the UI thread and returns its path (null when it could not be
 * written).
 */
class EditSaveCallable implements Callable<String> {
  final EditActivity activity;
  final Bitmap bitmap;

  EditSaveCallable(EditActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override
  public String call() throws Exception {
    return SaveEditedImage.saveBitmap(activity.getApplicationContext(), bitmap);
  }
}
