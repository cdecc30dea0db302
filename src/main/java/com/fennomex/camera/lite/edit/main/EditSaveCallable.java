package com.fennomex.camera.lite.edit.main;

import android.graphics.Bitmap;

import com.fennomex.camera.common.util.BitmapFileSaver;
import com.fennomex.camera.lite.model.image.SaveEditedImage;
import com.fennomex.camera.lite.utils.CameraPreferences;

import java.util.concurrent.Callable;

/**
 * Writes the edited picture off the UI thread, with the logo watermark when the setting is on,
 * and returns its path (null when it could not be written).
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
    // the logo goes on as the watermark setting says, as on a photo from the camera
    if (CameraPreferences.getInstance().isWaterMarkEnabled()) {
      BitmapFileSaver.drawLogoWatermark(bitmap, bitmap.getWidth(), bitmap.getHeight(), 0,
          activity.getApplicationContext());
    }
    return SaveEditedImage.saveBitmap(activity.getApplicationContext(), bitmap);
  }
}
