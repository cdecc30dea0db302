/*
 * Restarts the five-second auto-dismiss countdown on each drag of the heads-up window, so it stays
 * open while being moved.
 */
package org.dorralor.notificationhelper.notificationhelperlib;

import org.popup.window.floating.HeadsUpWindow;

class DragListener implements HeadsUpWindow.StateDraggingListener {
  final HeadsUpNotification outer;

  DragListener(HeadsUpNotification outer) {
    this.outer = outer;
  }

  @Override public void onDragging() {
    outer.handler.removeCallbacks(outer.timeoutTask);
    outer.handler.postDelayed(outer.timeoutTask, 5000);
  }
}
