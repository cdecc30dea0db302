/*
 * Connects the hand and eraser buttons of a VerticalPaintBrushView to click listeners. The
 * constructor finds both required views in source and gives each a listener built from this
 * binding and the target. It keeps the views so unbind can detach them.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class VerticalPaintBrushView_ViewBinding implements Unbinder {

  private VerticalPaintBrushView target;

  private View paintHandView;

  private View paintEraserView;

  @UiThread
  public VerticalPaintBrushView_ViewBinding(final VerticalPaintBrushView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.paint_hand, "method 'paintMode'");
    paintHandView = view;
    view.setOnClickListener(new PaintModeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.paint_eraser, "method 'paintEraser'");
    paintEraserView = view;
    view.setOnClickListener(new PaintEraserClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws. Otherwise the listeners are removed, so the buttons stop reaching
    // the panel.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    paintHandView.setOnClickListener(null);
    paintHandView = null;
    paintEraserView.setOnClickListener(null);
    paintEraserView = null;
  }
}
