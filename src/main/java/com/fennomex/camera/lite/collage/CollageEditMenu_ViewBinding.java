package com.fennomex.camera.lite.collage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Binds the rows and buttons of a CollageEditMenu. Every clicked view is kept so unbind can detach
 * its listener. An instance binds one target and can be unbound once.
 */
public class CollageEditMenu_ViewBinding implements Unbinder {
  private CollageEditMenu target;

  private View gridButtonView;
  private View backgroundButtonView;
  private View borderButtonView;
  private View stickerButtonView;
  private View textButtonView;
  private View closeButtonView;
  private View doneButtonView;
  private View menuLayoutView;

  @UiThread
  public CollageEditMenu_ViewBinding(CollageEditMenu target, View source) {
    this.target = target;

    View view;
    target.mainMenuLayout = Utils.findRequiredView(source, R.id.main_menu_layout, "field 'mainMenuLayout'");
    target.panelTitleLayout = Utils.findRequiredView(source, R.id.panel_title_layout, "field 'panelTitleLayout'");
    view = Utils.findRequiredView(source, R.id.grid_button, "method 'onClickGridButton'");
    gridButtonView = view;
    view.setOnClickListener(new GridButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.background_button, "method 'onClickBackgroundButton'");
    backgroundButtonView = view;
    view.setOnClickListener(new EditMenuBackgroundClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.border_button, "method 'onClickBorderButton'");
    borderButtonView = view;
    view.setOnClickListener(new EditMenuBorderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.sticker_button, "method 'onClickStickerButton'");
    stickerButtonView = view;
    view.setOnClickListener(new StickerButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.text_button, "method 'onClickTextButton'");
    textButtonView = view;
    view.setOnClickListener(new TextButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickClose'");
    closeButtonView = view;
    view.setOnClickListener(new EditMenuCloseListener(this, target));
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onClickDone'");
    doneButtonView = view;
    view.setOnClickListener(new EditMenuDoneListener(this, target));
    view = Utils.findRequiredView(source, R.id.edit_menu_layout, "method 'onClick'");
    menuLayoutView = view;
    view.setOnClickListener(new EditMenuClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CollageEditMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMenuLayout = null;
    target.panelTitleLayout = null;

    gridButtonView.setOnClickListener(null);
    gridButtonView = null;
    backgroundButtonView.setOnClickListener(null);
    backgroundButtonView = null;
    borderButtonView.setOnClickListener(null);
    borderButtonView = null;
    stickerButtonView.setOnClickListener(null);
    stickerButtonView = null;
    textButtonView.setOnClickListener(null);
    textButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    menuLayoutView.setOnClickListener(null);
    menuLayoutView = null;
  }
}
