/*
 * Receives the loaded bitmap from a background task and stores it on the edit screen, then shows
 * it in the preview. When no bitmap arrived, it closes the screen with a failure message instead.
 */
package com.fennomex.camera.lite.edit.main;

import android.graphics.Bitmap;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.photoeditor.cutpaste.R;

class ApplyBitmapContinuation implements Continuation<Bitmap, Object> {
  final EditActivity activity;

  ApplyBitmapContinuation(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object then(Task<Bitmap> task) throws Exception {
    activity.sourceBitmap = task.getResult();
    // A null result ends here, so the preview and onBitmapLoaded are reached only with a real
    // bitmap.
    if (activity.sourceBitmap == null) {
      Toast.makeText(activity, activity.getString(R.string.delete_fail), Toast.LENGTH_LONG).show();
      activity.finish();
      return null;
    }
    activity.previewView.setBitmap(activity.sourceBitmap);

    activity.onBitmapLoaded();
    return null;
  }
}
