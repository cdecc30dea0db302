/*
 * Handles taps on the editor's main menu panels. Menu id 305 opens the text editor activity, which
 * is refused once 15 stickers exist. Any other panel replaces the main menu with its sub-menu view
 * and slides the toolbar away. Ids 305 and 306 are then reported to analytics, but a refused 305
 * tap returns before reporting.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pribetix.camera.text.TextEditorActivity;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationSelectionListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.fennomex.camera.lite.utils.ToastUtils;

class SubMenuSelectListener implements OperationSelectionListener {
  final CutOutEditor owner;

  SubMenuSelectListener(CutOutEditor owner) {
    this.owner = owner;
  }

  @Override
  public void setCallback(Panel operationState) {
    MenuBean menuBean = operationState.getData();
    if (menuBean.menuId == 305) {
      // With 15 or more stickers, a toast showing the limit appears and nothing else runs.
      if (this.owner.stickerController.getStickerCount() >= 15) {
        String ss = String.format(this.owner.rootView.getContext().getResources().getString(R.string.max_select_counts), 15);
        ToastUtils.showToastAsync(this.owner.rootView.getContext(), ss);
        return;
      }
      // 101 is passed to the text editor's start helper together with the source page name.
      TextEditorActivity.Companion.start(this.owner.activity, "cuteditov_edit_page", 101, null);

    } else {
      this.owner.currentPanel = operationState;
      this.owner.subMenuContainer.setVisibility(View.VISIBLE);
      this.owner.menuView.setVisibility(View.GONE);
      View sub = operationState.createView(LayoutInflater.from(this.owner.rootView.getContext()));
      // A panel may return a view that is still attached elsewhere. A view can have only one
      // parent, so it is detached first, which also removes any other children of that parent.
      ViewParent parent = sub.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeAllViews();
      }
      this.owner.subMenuContainer.removeAllViews();
      this.owner.subMenuContainer.addView(sub);

      this.owner.bindSubMenu(sub, operationState);
      final SubMenuSelectListener listener = this;

      // Menu taps are disabled only after the toolbar slide-out finishes, through the completion
      // callback.
      CutoutAnimator.slideOutUp(this.owner.toolbarView, () -> listener.owner.setMenuEnabled(false));
    }
    String tag = null;
    switch (menuBean.menuId) {
      case 305:
        tag = "sub_menu_text";
        break;
      case 306:
        tag = "sub_menu_status";
        break;
    }
    if (tag != null) {
      Context context = MainApplication.getAppContext();
      AccountState accountState = AccountState.getInstance(context);
      StatsReporter.reportFull(
          "cuteditov_edit_function",
          this.owner.from, null, null, null, accountState.getAccountType(), tag);
    }
  }

  @Override
  public void close() {

  }
}
