/*
 * A tap anywhere on the permission guide window dismisses it, animated when that window has
 * animation enabled.
 */
package com.fennomex.camera.lite.window;

import android.view.View;

class PermissionGuideClickListener implements View.OnClickListener {

  final PermissionGuideFloatWindow window;

  PermissionGuideClickListener(PermissionGuideFloatWindow window) {
    this.window = window;
  }

  @Override
  public void onClick(View v) {
    window.dismiss();
  }
}
