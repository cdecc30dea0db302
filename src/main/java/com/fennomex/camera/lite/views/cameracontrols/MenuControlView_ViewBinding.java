package com.fennomex.camera.lite.views.cameracontrols;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class MenuControlView_ViewBinding implements Unbinder {
  private MenuControlView target;
  private View view_homeButton;
  private View view_flashButton;
  private View view_hdrButton;
  private View view_timerToggleButton;
  private View view_aspectRatioToggleViewGroup;
  private View view_beautyToggleButton;
  private View view_blurButton;
  private View view_vignetteButton;
  private View view_touchButton;
  private View view_posterListButton;
  private View view_settingButton;
  private View view_switchCamera;
  private View view_moreButton;

  @UiThread
  public MenuControlView_ViewBinding(MenuControlView target) {
    this(target, target);
  }

  @UiThread
  public MenuControlView_ViewBinding(final MenuControlView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_home_button, "field 'homeButton'");
    target.homeButton = Utils.castView(view, R.id.menu_home_button, "field 'homeButton'", ImageView.class);
    view_homeButton = view;
    view.setOnClickListener(new HomeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_flash_button, "field 'flashButton'");
    target.flashButton = Utils.castView(view, R.id.menu_flash_button, "field 'flashButton'", ImageView.class);
    view_flashButton = view;
    view.setOnClickListener(new FlashClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_hdr_button, "field 'hdrButton'");
    target.hdrButton = Utils.castView(view, R.id.menu_hdr_button, "field 'hdrButton'", ImageView.class);
    view_hdrButton = view;
    view.setOnClickListener(new HdrClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_timer_button, "field 'timerToggleButton'");
    target.timerToggleButton = Utils.castView(view, R.id.menu_timer_button, "field 'timerToggleButton'", ImageView.class);
    view_timerToggleButton = view;
    view.setOnClickListener(new TimerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_aspect_toggle, "field 'aspectRatioToggleViewGroup'");
    target.aspectRatioToggleViewGroup = Utils.castView(view, R.id.menu_aspect_toggle, "field 'aspectRatioToggleViewGroup'", MultiToggleViewGroup.class);
    view_aspectRatioToggleViewGroup = view;
    view.setOnClickListener(new AspectClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_beauty_button, "field 'beautyToggleButton'");
    target.beautyToggleButton = Utils.castView(view, R.id.menu_beauty_button, "field 'beautyToggleButton'", ImageView.class);
    view_beautyToggleButton = view;
    view.setOnClickListener(new BeautyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_blur_button, "field 'blurButton'");
    target.blurButton = Utils.castView(view, R.id.menu_blur_button, "field 'blurButton'", ImageView.class);
    view_blurButton = view;
    view.setOnClickListener(new BlurClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_vignette_button, "field 'vignetteButton'");
    target.vignetteButton = Utils.castView(view, R.id.menu_vignette_button, "field 'vignetteButton'", ImageView.class);
    view_vignetteButton = view;
    view.setOnClickListener(new VignetteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_touch_button, "field 'touchButton'");
    target.touchButton = Utils.castView(view, R.id.menu_touch_button, "field 'touchButton'", ImageView.class);
    view_touchButton = view;
    view.setOnClickListener(new TouchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_poster_list_button, "field 'posterListButton'");
    target.posterListButton = Utils.castView(view, R.id.menu_poster_list_button, "field 'posterListButton'", ImageView.class);
    view_posterListButton = view;
    view.setOnClickListener(new PosterListClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_setting_button, "field 'settingButton'");
    target.settingButton = Utils.castView(view, R.id.menu_setting_button, "field 'settingButton'", ImageView.class);
    view_settingButton = view;
    view.setOnClickListener(new SettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_switch_camera, "field 'switchCamera'");
    target.switchCamera = Utils.castView(view, R.id.menu_switch_camera, "field 'switchCamera'", ImageView.class);
    view_switchCamera = view;
    view.setOnClickListener(new SwitchCameraClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.menu_more_button, "field 'moreButton'");
    target.moreButton = Utils.castView(view, R.id.menu_more_button, "field 'moreButton'", ImageView.class);
    view_moreButton = view;
    view.setOnClickListener(new MoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeButton = null;
    target.flashButton = null;
    target.hdrButton = null;
    target.timerToggleButton = null;
    target.aspectRatioToggleViewGroup = null;
    target.beautyToggleButton = null;
    target.blurButton = null;
    target.vignetteButton = null;
    target.touchButton = null;
    target.posterListButton = null;
    target.settingButton = null;
    target.switchCamera = null;
    target.moreButton = null;

    view_homeButton.setOnClickListener(null);
    view_homeButton = null;
    view_flashButton.setOnClickListener(null);
    view_flashButton = null;
    view_hdrButton.setOnClickListener(null);
    view_hdrButton = null;
    view_timerToggleButton.setOnClickListener(null);
    view_timerToggleButton = null;
    view_aspectRatioToggleViewGroup.setOnClickListener(null);
    view_aspectRatioToggleViewGroup = null;
    view_beautyToggleButton.setOnClickListener(null);
    view_beautyToggleButton = null;
    view_blurButton.setOnClickListener(null);
    view_blurButton = null;
    view_vignetteButton.setOnClickListener(null);
    view_vignetteButton = null;
    view_touchButton.setOnClickListener(null);
    view_touchButton = null;
    view_posterListButton.setOnClickListener(null);
    view_posterListButton = null;
    view_settingButton.setOnClickListener(null);
    view_settingButton = null;
    view_switchCamera.setOnClickListener(null);
    view_switchCamera = null;
    view_moreButton.setOnClickListener(null);
    view_moreButton = null;
  }
}
