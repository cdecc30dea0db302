package com.fennomex.camera.lite.editpanel.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Panel that does editing.
 */
public interface EditPanel {

  /**
   * Get type of this panel.
   */
  int getPanelType();

  /**
   * Get title resource.
   *
   * @return Title resource.
   */
  int getTitleRes();

  /**
   * Get icon resource.
   *
   * @return Icon resource.
   */
  int getIconRes();

  /**
   * Get view of this panel. Be null if not
   * created yet.
   *
   * @return The created view or {@code null}.
   */
  View getView();

  /**
   * Creates view and prepare for further
   * operations.
   *
   * @param panelParent Parent view.
   */
  void attach(Context context, ViewGroup panelParent);

  /**
   * Set result for this panel and show it.
   *
   * @param bitmap Result from last effect.
   */
  void setResult(int panelType, Bitmap bitmap);

  /**
   * Sets the listener to notify events.
   */
  void setListener2(PanelListener listener);

  /**
   * Hide this panel and reset it.
   */
  void hide();

  /**
   * Whether this panel is auto-apply.
   */
  boolean isAutoApply();

  /**
   * Whether this panel is checked.
   */
  boolean isChecked();

  /**
   * Get icon of this panel.
   */
  int getIcon();

  /**
   * Get title of this panel.
   */
  int getTitle();

  /**
   * Set if this panel should be checked.
   */
  void setChecked(boolean checked);

  /**
   * Save state into the given bundle.
   */
  Bundle saveState(Bundle savedState);

  /**
   * Release resources held temporarily.
   */
  void release();
}
