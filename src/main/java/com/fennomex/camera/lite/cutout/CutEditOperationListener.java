/*
 * Handles the buttons of the download-failure dialog. Retry dismisses the dialog and downloads the
 * activity's current material again. Dismiss and cancel both dismiss it, set a lock code chosen by
 * mode and open the launched image with an empty style id and no material file.
 */
package com.fennomex.camera.lite.cutout;

import com.fennomex.camera.lite.materialugc.dialog.UploadProgressDialog;
import com.fennomex.camera.common.util.DialogUtils;

class CutEditOperationListener implements UploadProgressDialog.OnOperationListener {
  final CutEditActivity activity;

  @Override
  public void onRetry() {
    if (activity.ugcManager != null) {
      DialogUtils.dismissSafely(activity.ugcManager);
    }
    activity.downloadMaterial(activity.material);
  }

  @Override
  public void onDismiss() {
    onCancel();
  }

  @Override
  public void onCancel() {
    if (activity.ugcManager != null) {
      DialogUtils.dismissSafely(activity.ugcManager);
    }

    // Modes 0, 2, 9 and 11 and any unknown value all use 101; only modes 4 and 5 differ.
    switch (activity.mode) {
      case 0:
      case 2:
      case 9:
      case 11:
        activity.presenter.setLocked(101, true);
        break;
      case 4:
        activity.presenter.setLocked(103, true);
        break;
      case 5:
        activity.presenter.setLocked(105, true);
        break;
      default:
        activity.presenter.setLocked(101, true);
    }
    activity.presenter.applyStyle(activity.imagePath, "", null, false);
  }

  CutEditOperationListener(CutEditActivity activity) {
    this.activity = activity;
  }
}
