/*
 * Blur panel: it inflates its layout once, gives each new bitmap to a blur edit view, and passes
 * blur choices from the control view on to that edit view. The controls are enabled only once the
 * edit view reports a blur is ready. On apply, the blurred bitmap replaces the panel's bitmap and
 * goes to the listener. Blur progress shows as a percentage text, and each new result hides it.
 */
package com.fennomex.camera.lite.editpanel.blur;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.blur.BlurConfig;
import com.fennomex.camera.lite.blur.BlurControlView;
import com.fennomex.camera.lite.blur.BlurEditView;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;

/**
 * 虚化面板
 */
public class BlurPanel extends BaseEditPanel implements
    BlurControlView.BlurChangeLinstener,
    BlurEditView.Listener {

  private View root;
  private BlurControlView controlView;
  private BlurEditView editView;
  TextView progressText;

  @Override
  public void createView(ViewGroup parent) {
    // Inflating only while root is null means repeated attach calls never add a second copy of the
    // layout to the parent.
    if (root == null) {
      root = LayoutInflater.from(context).inflate(R.layout.edit_blur, parent, false);
      parent.addView(root);
      controlView = (BlurControlView) root.findViewById(R.id.blurControlView);
      editView = (BlurEditView) root.findViewById(R.id.blurEditView);
      progressText = (TextView) root.findViewById(R.id.blurProgress);
      editView.setListener(this);
    }
  }

  @Override
  public void onResult(int panelType, Bitmap currFxBitmap) {
    // setData(this) makes this panel the receiver of blur choices, so each new result binds the
    // control view before the edit view gets the bitmap.
    controlView.setData(this);
    editView.setBitmap(currFxBitmap);
    progressText.setVisibility(View.GONE);
    progressText.invalidate();
  }

  @Override
  public View getView() {
    return root;
  }

  @Override
  public void onBlurReady() {
    controlView.enableControls();
  }

  @Override
  public void onReset() {
    editView.reset();
    controlView.reset();
  }

  @Override
  public void onApply() {
    Bitmap fxBitmap = editView.getBlurBitmap();
    // A null blur result leaves the bitmap alone and sends nothing, so applying before a blur is
    // ready has no effect.
    if (fxBitmap != null) {
      this.bitmap = fxBitmap;
      listener.onBitmapChanged(getPanelType(), bitmap);
      PhotoEditStatisUtils.getInstance().addEffect("blur");
    }
  }

  @Override
  public void attachCallbacks() {
    controlView.setEditViewLevel2Listener(callbacks);
  }

  @Override
  public void onBlurChanged(BlurConfig blurConfig) {
    editView.setBlurItem(blurConfig);
  }

  @Override
  public void onProgressChanged(boolean isStart, int progress) {
    if (isStart) {
      progressText.setVisibility(View.VISIBLE);
      progressText.setText(progress + "%");
    } else {
      progressText.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean isAutoApply() {
    return false;
  }

  @Override
  public int getTitleRes() {
    return R.string.blur;
  }

  @Override
  public int getIconRes() {
    return R.drawable.edit_blur;
  }

  @Override
  public int getPanelType() {
    return 7;
  }
}
