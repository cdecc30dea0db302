/*
 * Runs after the cut image is cached. It closes the save dialog, records store data whose file
 * name is edit_page, and opens the cutout editor on the cached path with the same edit_page tag.
 */
package com.fennomex.camera.lite.edit.main;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.init.StoreInit;
import com.fennomex.camera.lite.store.DownloadTaskInfo;

class EditCutContinuation implements Continuation<String, Object> {
  final EditActivity activity;

  EditCutContinuation(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object then(Task<String> task) throws Exception {
    if (activity.saveDialog != null) {
      activity.saveDialog.dismiss();
    }
    String path = task.getResult();
    DownloadTaskInfo info = new DownloadTaskInfo();
    info.fileName = "edit_page";
    StoreInit.setStoreData(info);
    CutEditActivity.startFromPath(activity, path , "edit_page");
    return null;
  }
}
