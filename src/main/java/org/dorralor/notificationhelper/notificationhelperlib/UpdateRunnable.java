/*
 * Runnable that shows the owning heads-up notification's floating window when run.
 */
package org.dorralor.notificationhelper.notificationhelperlib;

class UpdateRunnable implements Runnable {
  final HeadsUpNotification outer;

  UpdateRunnable(HeadsUpNotification outer) {
    this.outer = outer;
  }

  @Override public void run() {
    outer.show();
  }
}
