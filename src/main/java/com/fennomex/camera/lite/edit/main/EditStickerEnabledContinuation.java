/*
 * Runs after the image is cached. It closes the save dialog and starts the sticker screen on the
 * cached path with source edit_page and true as the third argument; the disabled variant differs
 * only by passing false.
 */
package com.fennomex.camera.lite.edit.main;

import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.pribetix.camera.sticker.ui.StickerActivity;

class EditStickerEnabledContinuation implements Continuation<String, Object> {
  final EditActivity activity;

  EditStickerEnabledContinuation(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object then(Task<String> task) throws Exception {
    if (activity.saveDialog != null) {
      activity.saveDialog.dismiss();
    }
    String path = task.getResult();
    Intent intent = StickerActivity.Companion.createIntent(activity, "edit_page",
        true, path, null,false);
    activity.startActivity(intent);
    return null;
  }
}
