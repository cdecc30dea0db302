/*
 * Connects BlendView's layout views to its fields and click handlers, and undoes both on unbind.
 * Each lookup names the field or method it serves, and that text is what gets reported if the id
 * is missing from the layout. The five clickable views are also kept here, because unbind() must
 * remove their listeners after the target's fields are cleared. imgSelectPhoto is bound only for
 * its click and has no field on BlendView.
 */
package com.fennomex.camera.lite.blend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class BlendView_ViewBinding implements Unbinder {
  private BlendView target;

  /**
   * Clickable views held only so that unbind() can detach their listeners.
   */
  private View closeView;
  private View saveView;
  private View blendTabView;
  private View adjustTabView;
  private View selectPhotoView;

  @UiThread
  public BlendView_ViewBinding(BlendView target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into the target field, remembered,
    // then given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step for views that need only a field.
    target.rlShowView = Utils.findRequiredViewAsType(source, R.id.rlShowView, "field 'rlShowView'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvNameAlpha = Utils.findRequiredViewAsType(source, R.id.tvNameAlpha, "field 'tvNameAlpha'", TextView.class);
    target.seekBarAlpha = Utils.findRequiredViewAsType(source, R.id.seekBarAlpha, "field 'seekBarAlpha'", SeekBar.class);
    target.llAdjust = Utils.findRequiredViewAsType(source, R.id.llAdjust, "field 'llAdjust'", LinearLayout.class);
    target.rvShowBgView = Utils.findRequiredViewAsType(source, R.id.rvShowBgView, "field 'rvShowBgView'", RecyclerView.class);
    target.llShowBg = Utils.findRequiredViewAsType(source, R.id.llShowBg, "field 'llShowBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeClick'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    closeView = view;
    // Each listener is built with this binding and the target, for the method named in the lookup
    // text.
    view.setOnClickListener(new CloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'saveClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgBlend, "field 'imgBlend' and method 'blendClick'");
    target.imgBlend = Utils.castView(view, R.id.imgBlend, "field 'imgBlend'", ImageView.class);
    blendTabView = view;
    view.setOnClickListener(new BlendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgAdjust, "field 'imgAdjust' and method 'adjustClick'");
    target.imgAdjust = Utils.castView(view, R.id.imgAdjust, "field 'imgAdjust'", ImageView.class);
    adjustTabView = view;
    view.setOnClickListener(new AdjustClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgSelectPhoto, "method 'selectPhotoBg'");
    selectPhotoView = view;
    view.setOnClickListener(new SelectPhotoBgClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BlendView target = this.target;
    // Unbinding twice is an error: target is nulled below, so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShowView = null;
    target.tvName = null;
    target.seekBar = null;
    target.tvNameAlpha = null;
    target.seekBarAlpha = null;
    target.llAdjust = null;
    target.rvShowBgView = null;
    target.llShowBg = null;
    target.closeBtn = null;
    target.saveBtn = null;
    target.imgBlend = null;
    target.imgAdjust = null;

    // Removing the listeners drops the views' references to those handler objects, which hold this
    // binding and the target.
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    blendTabView.setOnClickListener(null);
    blendTabView = null;
    adjustTabView.setOnClickListener(null);
    adjustTabView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
  }
}
