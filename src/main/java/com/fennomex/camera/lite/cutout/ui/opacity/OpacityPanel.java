/*
 * A panel with a seek bar, a close button and a save button that acts on an OperationSizeListener
 * model. updateOpacity binds the bar only when a model exists, so setModel must run before
 * initViews for the bar to show the model's progress. Seek bar moves reach the model through
 * OpacityListener. Close slides the panel out and then closes the model, while save calls prepare.
 * The name text is set by whichever of setData and initViews runs once both the views and the data
 * exist.
 */
package com.fennomex.camera.lite.cutout.ui.opacity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationSizeListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.views.SeekBarView;

public class OpacityPanel extends BasePanel<OperationSizeListener> implements View.OnClickListener {

  public final String title = "";
  /**
   * Package-private so OpacityListener can read it; it is null until setModel runs, and every use
   * checks for that.
   */
  OperationSizeListener item;
  private View closeButton;
  private View saveButton;
  private TextView nameView;
  private SeekBarView seekBar;

  private final boolean hasChanged = false;

  private SeekBarView.Listener seekBarListener = new OpacityListener(OpacityPanel.this);

  @Override
  public void initViews() {
    closeButton = view.findViewById(R.id.close_button);
    saveButton = view.findViewById(R.id.save_button);
    nameView = view.findViewById(R.id.tv_name_view);
    saveButton.setOnClickListener(this);
    closeButton.setOnClickListener(this);
    seekBar = view.findViewById(R.id.alpha_seek_bar);
    seekBar.setListener(seekBarListener);
    if (data != null) {
      nameView.setText(data.lastIndex);
    }
    updateOpacity();
  }

  private void updateOpacity() {
    if (item != null) {
      seekBar.setDisplayType(2);
      seekBar.bind(255, 0, item.getProgress(), 0, Color.WHITE, "");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_operation_ui_opacity_layout;
  }

  @Override
  public void onPause() {
    CutoutAnimator.slideIn(view);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.close_button) {
      // The model's close is passed as the lambda to slideOut rather than being called right away.
      CutoutAnimator.slideOut(
          this.view,
          () -> {
            if (item != null) {
              item.close();
            }
          });
    } else if (id == R.id.save_button) {
      if (item != null) {
        item.prepare();
      }
    }
  }

  @Override
  public void release() {}

  @Override
  public OperationSizeListener getModel() {
    return item;
  }

  @Override
  public void setModel(OperationSizeListener item) {
    this.item = item;
  }

  @Override
  public void setData(MenuBean data) {
    this.data = data;
    if (this.data != null && nameView != null) {
      nameView.setText(this.data.lastIndex);
    }
  }
}
