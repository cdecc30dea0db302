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

  /**
   * A control's close button: leaves the panel, as onConfirm.
   */
  default void onClose() {
    onConfirm();
  }

  /**
   * A control's save button: applies the edit, as onApply.
   */
  default void onSave() {
    onApply();
  }

}
