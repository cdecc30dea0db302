/*
 * Waits for consent data to load before editing begins. Once loading succeeds it starts editing
 * the stored file path and name, and if loading fails it closes the edit screen; neither callback
 * looks at isDefault or the item list.
 */
package com.fennomex.camera.lite.edit.main;

import com.zalrelin.manager.api.ConsentItem;

import consent.manager.callback.ConsentCallback;

import java.util.ArrayList;

class EditActivityResultCallback extends ConsentCallback {
  final EditActivity activity;
  final String filePath;
  final String fileName;

  EditActivityResultCallback(EditActivity activity, String filePath, String fileName) {
    this.activity = activity;
    this.filePath = filePath;
    this.fileName = fileName;
  }

  @Override
  protected void onDataLoaded(boolean isDefault, ArrayList<ConsentItem> data) {
    activity.startEdit(filePath, fileName);
  }

  @Override
  protected void onDataFailed(boolean isDefault, ArrayList<ConsentItem> failedModules) {
    activity.finish();
  }
}
