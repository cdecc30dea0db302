/*
 * Routes control events back to the owning panel: onApply runs the panel's own apply step, while
 * onConfirm reports the panel type to the listener if one is set.
 */
package com.fennomex.camera.lite.editpanel.base;

/**
 * Default callbacks for all panels.
 */
class BasePanelCallbacks implements PanelCallbacks {

    private final BaseEditPanel panel;

    BasePanelCallbacks(BaseEditPanel panel) {
      this.panel = panel;
    }

    @Override
    public void onApply() {
      panel.onApply();
    }

    @Override
    public void onConfirm() {
        if (panel.listener != null) {
            panel.listener.onApplied(panel.getPanelType());
        }
    }

  }
