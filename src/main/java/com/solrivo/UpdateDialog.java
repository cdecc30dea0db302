/*
 * Presenter and view contracts for an update dialog: the view shows or dismisses the dialog and
 * loading state, reports whether an update is available, and supplies the AppVersion to request.
 */
package com.solrivo;

import android.content.Context;

interface UpdateDialog {
   interface Presenter extends BasePresenter {
      void update();
   }
   interface View extends BaseView<Presenter> {
      void executePresenter();
      void showDialog();
      void dismissDialog();
      void onUpdateAvailable(String newVersion, String changeLog);
      void onUpdateNotAvailable(String currentVersion);
      Context getContext();
      AppVersion getRequestVersionInfo();
      void showLoading();
      void hideLoading();
      boolean shouldShowLoading();
      void cancelUpdate();
   }
}
