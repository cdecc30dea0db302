/*
 * Message handler that sets a result title on the bottom control's loading dialog after a delete,
 * copy or move, then closes the dialog. Codes 0 and 2 to 6 each set a title and schedule code 1,
 * which dismisses the dialog 1200 ms later. Any pending code 1 is removed first, so only the timer
 * for the latest result runs. Code 0 reads deleteCount and pendingCount, which the delete
 * continuation sets just before it sends that code.
 */
package com.fennomex.camera.lite.gallery.view;

import android.os.Handler;
import android.os.Message;

import com.photoeditor.cutpaste.R;

class BottomControlHandler extends Handler {

  final PhotoBottomControl bottomControl;

  BottomControlHandler(PhotoBottomControl bottomControl) {
    this.bottomControl = bottomControl;
  }

  @Override
  public void handleMessage(Message msg) {
    // Both titles are built for every message, whatever its code, and the no-permission text has
    // pendingCount formatted into it.
    String stateok =
        bottomControl.context.getString(R.string.image_deleted_successful);
    String deleteNo = String.format(
        bottomControl.getResources()
            .getString(R.string.delete_multi_image_no_permission_toast),
        bottomControl.pendingCount);
    switch (msg.what) {
      case 0:
        // deleteCount 1 means every chosen photo was deleted. Any other value shows the
        // no-permission text, e.g. deleteCount 2 after 3 of 5 photos were deleted shows it with
        // pendingCount 2.
        if (bottomControl.deleteCount == 1) {
          bottomControl.loadingDialog.updateTitle(stateok);
        } else {
          bottomControl.loadingDialog.updateTitle(deleteNo);
        }
        bottomControl.handler.removeMessages(1);
        bottomControl.handler.sendEmptyMessageDelayed(1, 1200);
        break;
      case 1:
        // Only this code checks for a null dialog, so the other codes require the dialog to exist
        // when they arrive.
        if (bottomControl.loadingDialog != null) {
          bottomControl.loadingDialog.dismiss();
        }
        break;
      case 2:
        bottomControl.loadingDialog.updateTitle(
            bottomControl.getContext().getString(R.string.delete_fail));
        bottomControl.handler.removeMessages(1);
        bottomControl.handler.sendEmptyMessageDelayed(1, 1200);
        break;
      case 3:
        bottomControl.loadingDialog.updateTitle(
            bottomControl.getContext().getString(R.string.gallery_copy_ok));
        bottomControl.handler.removeMessages(1);
        bottomControl.handler.sendEmptyMessageDelayed(1, 1200);
        break;
      case 4:
        bottomControl.loadingDialog.updateTitle(
            bottomControl.getContext().getString(R.string.gallery_move_ok));
        bottomControl.handler.removeMessages(1);
        bottomControl.handler.sendEmptyMessageDelayed(1, 1200);
        break;
      case 5:
        bottomControl.loadingDialog.updateTitle(
            bottomControl.getContext().getString(R.string.gallery_copy_fail));
        bottomControl.handler.removeMessages(1);
        bottomControl.handler.sendEmptyMessageDelayed(1, 1200);
        break;
      case 6:
        bottomControl.loadingDialog.updateTitle(
            bottomControl.getContext().getString(R.string.gallery_move_fail));
        bottomControl.handler.removeMessages(1);
        bottomControl.handler.sendEmptyMessageDelayed(1, 1200);
        break;
    }
  }
}
