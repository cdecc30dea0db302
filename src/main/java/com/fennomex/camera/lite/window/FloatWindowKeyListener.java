/*
 * Dismisses the float layout when the Back key is released. It returns false, so the event is not
 * consumed and other key handling still proceeds.
 */
package com.fennomex.camera.lite.window;

import android.view.KeyEvent;
import android.view.View;

class FloatWindowKeyListener implements View.OnKeyListener {

  final FloatWindowLayout layout;

  FloatWindowKeyListener(FloatWindowLayout layout) {
    this.layout = layout;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
      layout.dismiss();
    }
    return false;
  }
}
