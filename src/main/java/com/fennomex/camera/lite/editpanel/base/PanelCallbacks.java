package com.fennomex.camera.lite.editpanel.base;

/**
 * Callbacks that all {@link EditPanel}s may want.
 */
public interface PanelCallbacks {

  /**
   * Applies the panel's current edit.
   */
  void onApply();

  /**
   * Notifies the listener that the panel has been applied.
   */
  void onConfirm();

}
