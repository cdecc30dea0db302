/*
 * Reacts to the heads-up window closing: releases it, clears the owner's reference and cancels the
 * pending auto-dismiss timeout.
 */
package org.dorralor.notificationhelper.notificationhelperlib;

import org.popup.window.floating.FloatingWindow;

class DismissListener implements FloatingWindow.OnDismissListener {
  final HeadsUpNotification outer;

  DismissListener(HeadsUpNotification outer) {
    this.outer = outer;
  }

  @Override public void onDismiss() {
    outer.popup.release();
    outer.popup = null;
    outer.handler.removeCallbacks(outer.timeoutTask);
  }
}
