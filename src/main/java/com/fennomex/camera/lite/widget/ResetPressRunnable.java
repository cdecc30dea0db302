/*
 * Clears the pressed state of the MaterialRippleLayout's childView when run.
 */
package com.fennomex.camera.lite.widget;

class ResetPressRunnable implements Runnable {
  final MaterialRippleLayout layout;

  ResetPressRunnable(MaterialRippleLayout layout) {
    this.layout = layout;
  }

  @Override public void run() {
    layout.childView.setPressed(false);
  }
}
