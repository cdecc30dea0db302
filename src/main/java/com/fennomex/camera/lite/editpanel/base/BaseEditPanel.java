package com.fennomex.camera.lite.editpanel.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.ToastUtils;

/**
 * Base class providing common implementation for panels.
 */
public abstract class BaseEditPanel implements EditPanel {

  public Context context;

  protected boolean checked;
  public PanelListener listener;
  /**
   * One callbacks object per panel, wrapping this panel; subclasses hand it to their controls in
   * attachCallbacks.
   */
  protected PanelCallbacks callbacks = new BasePanelCallbacks(this);

  public Bitmap bitmap;

  @Override
  public final void attach(Context context,
      ViewGroup panelParent) {
    // Context must be set before createView, because subclasses inflate their layouts with it.
    this.context = context;
    createView(panelParent);
  }

  /**
   * Called to create view when it's not created
   * yet.
   *
   * @param panelParent Panel parent view.
   */
  public abstract void createView(ViewGroup panelParent);

  @Override
  public final void hide() {
    View view = getView();
    if (view != null) {
      // onReset runs only on a visible-to-gone change, so hiding an already hidden panel does not
      // reset it again. The bitmap is cleared either way.
      if (view.getVisibility() == View.VISIBLE) {
        view.setVisibility(View.GONE);
        onReset();
      }
    }
    bitmap = null;
  }

  /**
   * Reset this panel to fresh state.
   */
  public abstract void onReset();

  /**
   * Apply modification from this panel.
   */
  public abstract void onApply();

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public int getIcon() {
    return getIconRes();
  }

  @Override
  public int getTitle() {
    return getTitleRes();
  }

  /**
   * Show low memory notification.
   */
  public final void showLowMemoryWarning() {
    // Context is set only by attach, so calling this before attach throws.
    ToastUtils.showToastAsync(context.getApplicationContext(),
        context.getString(R.string.low_memory_warning));
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  @Override
  public final void setListener2(PanelListener listener) {
    this.listener = listener;
  }

  @Override
  public final void setResult(int panelType, Bitmap currFxBitmap) {
    // The bitmap is stored before onResult so subclasses reading this.bitmap there see the new
    // image.
    this.bitmap = currFxBitmap;
    View view = getView();
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
    // Attach new callbacks.
    attachCallbacks();
    onResult(panelType, currFxBitmap);
  }

  @Override
  public void release() {
  }

  @Override
  public Bundle saveState(Bundle savedState) {
    return savedState;
  }

  public abstract void onResult(int panelType, Bitmap currFxBitmap);

  /**
   * Called before controls are notified of current
   * operation result.
   */
  public abstract void attachCallbacks();
}
