package com.fennomex.camera.lite.editpanel.base;

import android.graphics.Bitmap;

/**
 * Listener for {@link EditPanel} events.
 */
public interface PanelListener {

  /**
   * Called when a panel has been applied.
   */
  void onApplied(int panelType);

  /**
   * Called when a panel has been canceled.
   */
  void onCanceled(int panelType);

  /**
   * Callback when bitmap changed.
   */
  void onBitmapChanged(int panelType, Bitmap bitmap);
}
