/*
 * Runs after the delete task and turns its outcome into a message for the bottom control's
 * handler. A false result sends code 2. A true result sets deleteCount and pendingCount, then
 * sends code 0. A cancelled or faulted task sends no message at all.
 */
package com.fennomex.camera.lite.gallery.view;

import bolts.Continuation;
import bolts.Task;

import java.util.HashSet;
import java.util.List;

class DeleteTaskContinuation implements Continuation<Boolean, Object> {

  final PhotoBottomControl bottomControl;
  final List deletedPhotos;
  final HashSet originalPhotos;

  DeleteTaskContinuation(PhotoBottomControl bottomControl, List list,
      HashSet photos) {
    this.bottomControl = bottomControl;
    this.deletedPhotos = list;
    this.originalPhotos = photos;
  }

  @Override
  public Object then(Task<Boolean> task) throws Exception {
    if (!(task.isCancelled()) && !(task.isFaulted())) {
      boolean res = task.getResult();
      if (!res) {
        bottomControl.handler.sendEmptyMessage(2);
      } else {
        bottomControl.deleteCount = 1;
        // Without a listener, deleteCount stays 1 and the success title is shown.
        if (bottomControl.listener != null) {
          bottomControl.listener.onItemsChosen(deletedPhotos);
          // Counts photos that were chosen but not deleted, e.g. 5 chosen and 3 deleted gives 2,
          // so deleteCount becomes 2 and the dialog shows the no-permission text with 2.
          int delNo = originalPhotos.size() - deletedPhotos.size();
          if (delNo > 0) {
            bottomControl.deleteCount = 2;
            bottomControl.pendingCount = delNo;
          } else {
            bottomControl.deleteCount = 1;
          }
        }
        bottomControl.handler.sendEmptyMessage(0);
      }
    }
    return null;
  }
}
