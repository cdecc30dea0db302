/*
 * Handles the filter sub-menu for the selected panel. applyFilter previews a filter through the
 * filter controller, close has the controller restore the edit state, and prepare has it commit
 * the result into history; both then leave sticker edit mode. The cached filter stops repeat taps
 * on the same filter from applying it again, and it is cleared on close and prepare so the next
 * session starts fresh.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;

import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationFilterListener;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;

class FilterSelectListener implements OperationFilterListener {
  /**
   * Last filter previewed in this session, compared by reference.
   */
  private Filter filter;
  final CutOutEditor owner;
  FilterSelectListener(CutOutEditor owner) {
    this.owner = owner;
  }

  @Override
  public void applyFilter(Filter f) {
    if (f != null) {
      // A null filter, or the one already applied, is ignored, so it is neither applied again nor
      // reported.
      if (filter != f) {
        filter = f;
        // Choosing the original filter reports an analytics event tagged with the editor source,
        // login state and account type.
        if (f.id == FilterHelper.originalFilter.id) {
          Context context = MainApplication.getAppContext();
          AccountState state = AccountState.getInstance(context);
          boolean login = org.ellalor.account.core.session.AccountSession.isLoggedIn(context);
          StatsReporter.reportFull("cuteditov_edit_function",
              this.owner.from, null, login ? "login" : "not_login", null, state.getAccountType(),
              "sub_menu_original_filter");
        }
        this.owner.filterController.applyFilter(this.owner.menuController.getSelectedPanel(), this.owner.canvasView,
            this.owner.stickerController.getStickers(), this.owner.filterView, this.owner.filterTarget, f);
      }
    }
  }

  @Override
  public void close() {
    filter = null;
    // close pushes no history step; only prepare passes the history to the filter controller.
    this.owner.filterController.restoreEditState(this.owner.menuController.getSelectedPanel(), this.owner.canvasView,
        this.owner.stickerController.getStickers(), this.owner.filterTarget);
    this.owner.closeSubMenu(false);
    CutoutAnimator.fadeInFromTransparent(this.owner.toolbarView);
    CutoutAnimator.slideIn(this.owner.menuView);
    this.owner.canvasView.setEdit(false);

  }

  @Override
  public void prepare() {
    this.filter = null;
    this.owner.filterController.processOperation(this.owner.historyManager.getHistory(),
        this.owner.menuController.getSelectedPanel(), this.owner.canvasView,
        this.owner.stickerController.getStickers(), this.owner.filterTarget, this.owner.snapshotConfig);
    this.owner.updateHistoryState();
    this.owner.finishSubMenu(false);
    this.owner.canvasView.setEdit(false);
  }
}
