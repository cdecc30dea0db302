/*
 * Timeout task that dismisses the heads-up window if one is still open when it runs.
 */
package org.dorralor.notificationhelper.notificationhelperlib;

class DismissRunnable implements Runnable {
  final HeadsUpNotification outer;

  DismissRunnable(HeadsUpNotification outer) {
    this.outer = outer;
  }

  @Override public void run() {
    if (outer.popup != null) outer.popup.dismiss();
  }
}
