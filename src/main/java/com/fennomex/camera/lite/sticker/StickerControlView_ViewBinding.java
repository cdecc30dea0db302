package com.fennomex.camera.lite.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Binds StickerControlView's views and click handlers (what ButterKnife generates for its
 * @BindView and @OnClick members); each id is required.
 */
public class StickerControlView_ViewBinding implements Unbinder {
  private StickerControlView target;

  private View view_line_layout;
  private View view_circle_layout;
  private View view_edit_cancel;
  private View view_right_layout;
  private View view_left_layout;
  private View view_edit_save;
  private View view_soft_brush;
  private View view_stiff_brush;

  @UiThread
  public StickerControlView_ViewBinding(StickerControlView target) {
    this(target, target);
  }

  @UiThread
  public StickerControlView_ViewBinding(final StickerControlView target, View source) {
    this.target = target;

    View view;
    target.mAlphaView = Utils.findRequiredViewAsType(source, R.id.iv_alpha, "field 'mAlphaView'", ImageView.class);
    target.mEraserView = Utils.findRequiredViewAsType(source, R.id.iv_eraser, "field 'mEraserView'", ImageView.class);
    target.mAlphaSeekBar = Utils.findRequiredViewAsType(source, R.id.alpha_seek_bar, "field 'mAlphaSeekBar'", SeekBar.class);
    target.mPenSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.pen_size_seek_bar, "field 'mPenSizeSeekBar'", SeekBar.class);
    target.mTextAlpha = Utils.findRequiredViewAsType(source, R.id.text_alpha, "field 'mTextAlpha'", TextView.class);
    target.right_ic_eraser = Utils.findRequiredViewAsType(source, R.id.right_ic_eraser, "field 'right_ic_eraser'", TextView.class);
    target.left_ic_pen = Utils.findRequiredViewAsType(source, R.id.left_ic_pen, "field 'left_ic_pen'", TextView.class);
    target.eraser_layout = Utils.findRequiredView(source, R.id.eraser_layout, "field 'eraser_layout'");
    target.alpha_layout = Utils.findRequiredView(source, R.id.alpha_layout, "field 'alpha_layout'");
    target.tv_soft_brush = Utils.findRequiredViewAsType(source, R.id.tv_soft_brush, "field 'tv_soft_brush'", TextView.class);
    target.tv_stiff_brush = Utils.findRequiredViewAsType(source, R.id.tv_stiff_brush, "field 'tv_stiff_brush'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_save, "field 'mSaveButton' and method 'save'");
    target.mSaveButton = Utils.castView(view, R.id.edit_save, "field 'mSaveButton'", ImageView.class);
    view_edit_save = view;
    view.setOnClickListener(new SaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.line_layout, "method 'clickCircle'");
    view_line_layout = view;
    view.setOnClickListener(new CircleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.circle_layout, "method 'clickLine'");
    view_circle_layout = view;
    view.setOnClickListener(new LineClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.edit_cancel, "method 'close'");
    view_edit_cancel = view;
    view.setOnClickListener(new StickerControlCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'eraserClick'");
    view_right_layout = view;
    view.setOnClickListener(new EraserClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'penClick'");
    view_left_layout = view;
    view.setOnClickListener(new PenClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.soft_brush, "method 'softBrushClick'");
    view_soft_brush = view;
    view.setOnClickListener(new SoftBrushClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stiff_brush, "method 'stiffBrushClick'");
    view_stiff_brush = view;
    view.setOnClickListener(new StiffBrushClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlphaView = null;
    target.mEraserView = null;
    target.mAlphaSeekBar = null;
    target.mPenSizeSeekBar = null;
    target.mTextAlpha = null;
    target.right_ic_eraser = null;
    target.left_ic_pen = null;
    target.eraser_layout = null;
    target.alpha_layout = null;
    target.tv_soft_brush = null;
    target.tv_stiff_brush = null;
    target.mSaveButton = null;

    view_line_layout.setOnClickListener(null);
    view_line_layout = null;
    view_circle_layout.setOnClickListener(null);
    view_circle_layout = null;
    view_edit_cancel.setOnClickListener(null);
    view_edit_cancel = null;
    view_right_layout.setOnClickListener(null);
    view_right_layout = null;
    view_left_layout.setOnClickListener(null);
    view_left_layout = null;
    view_edit_save.setOnClickListener(null);
    view_edit_save = null;
    view_soft_brush.setOnClickListener(null);
    view_soft_brush = null;
    view_stiff_brush.setOnClickListener(null);
    view_stiff_brush = null;
  }
}
