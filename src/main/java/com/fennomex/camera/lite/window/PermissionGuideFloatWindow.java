/*
 * Float window for the permission guide; a tap anywhere dismisses it.
 */
package com.fennomex.camera.lite.window;

import android.content.Context;
import android.util.AttributeSet;

public class PermissionGuideFloatWindow extends FloatWindowLayout {
  public PermissionGuideFloatWindow(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PermissionGuideFloatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupClickListener();
  }

  private void setupClickListener() {
    setOnClickListener(new PermissionGuideClickListener(this));
  }

  @Override
  protected int getWindowID() {
    // dismiss hides window 1, so this view must have been shown under window ID 1 for the service
    // to find and remove it.
    return 1;
  }
}
