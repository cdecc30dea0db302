package com.pribetix.camera.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.cameracontrols.MenuControlView;
import com.pribetix.camera.view.camera.CameraView;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  private View viewFloatTip;

  private View viewPosterClose;

  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    target.recentImageView = Utils.findRequiredViewAsType(source, R.id.recent_image, "field 'recentImageView'", ImageView.class);
    target.shutterButton = Utils.findRequiredView(source, R.id.take_picture, "field 'shutterButton'");
    target.switchCameraButton = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCameraButton'");
    target.menuControlView = Utils.findRequiredViewAsType(source, R.id.menu_control_view, "field 'menuControlView'", MenuControlView.class);
    view = Utils.findRequiredView(source, R.id.float_tip, "field 'floatTipView' and method 'onClickFloatTip'");
    target.floatTipView = view;
    viewFloatTip = view;
    view.setOnClickListener(new FloatTipClickListener(this, target));
    target.posterLayout = Utils.findRequiredView(source, R.id.poster_layout, "field 'posterLayout'");
    view = Utils.findRequiredView(source, R.id.poster_close, "method 'onClickPosterLayoutClose'");
    viewPosterClose = view;
    view.setOnClickListener(new PosterCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.recentImageView = null;
    target.shutterButton = null;
    target.switchCameraButton = null;
    target.menuControlView = null;
    target.floatTipView = null;
    target.posterLayout = null;

    viewFloatTip.setOnClickListener(null);
    viewFloatTip = null;
    viewPosterClose.setOnClickListener(null);
    viewPosterClose = null;
  }
}
