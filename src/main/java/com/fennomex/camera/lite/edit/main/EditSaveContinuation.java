package com.fennomex.camera.lite.edit.main;

import bolts.Continuation;
import bolts.Task;

/**
 * Back on the UI thread after saving: hands the path to the activity.
 */
class EditSaveContinuation implements Continuation<String, Object> {
  final EditActivity activity;

  EditSaveContinuation(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object then(Task<String> task) throws Exception {
    activity.onSaveFinished(task.getResult());
    return null;
  }
}
