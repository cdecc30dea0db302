package com.solrivo;

import io.reactivex.disposables.Disposable;

/**
 * Fetches the latest release for the dialog: the new version and its change log when it is newer than
 * the installed one, else the installed version; update opens the release's store page.
 */
final class UpdateDialogPresenter implements UpdateDialog.Presenter, LatestReleaseCallback {
   private final UpdateDialog.View view;
   private final LatestReleaseApi api;
   private Disposable request;
   private LatestReleaseInfo latest;

   UpdateDialogPresenter(UpdateDialog.View view, LatestReleaseApi api) {
      this.view = view;
      this.api = api;
      view.setPresenter(this);
   }

   @Override
   public void start() {
      request = api.getVersionInfo(view.getRequestVersionInfo(), this);
   }

   @Override
   public void stop() {
      if (request != null) request.dispose();
      api.cancelRequests();
   }

   @Override
   public void update() {
      if (latest != null) {
         MarketPlace.openMarketPlace(view.getContext(), latest.getMarketUrl());
      }
      view.dismissDialog();
   }

   @Override
   public void onFetching() {
      if (view.shouldShowLoading()) view.showLoading();
   }

   @Override
   public void onFetchSuccess(LatestReleaseInfo info) {
      view.hideLoading();
      AppVersion installed = view.getRequestVersionInfo();
      if (info.getVersion() > installed.getAppVersion()) {
         latest = info;
         view.onUpdateAvailable(info.getVersionName(), info.getChangeLog());
      } else {
         view.onUpdateNotAvailable(installed.getAppVersionName());
      }
      view.showDialog();
   }

   @Override
   public void onFetchFailure(Throwable e) {
      view.hideLoading();
   }
}
