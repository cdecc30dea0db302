package com.solrivo;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * Fetches the latest release and hands it to the view when it is newer than the installed version.
 */
final class UpdateNotificationPresenter implements UpdateNotification.Presenter, LatestReleaseCallback {
   private final Context context;
   private final UpdateNotification.View view;
   private final LatestReleaseApi api;
   private Disposable request;
   private LatestReleaseInfo latest;

   UpdateNotificationPresenter(Context context, UpdateNotification.View view, LatestReleaseApi api) {
      this.context = context;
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
         MarketPlace.openMarketPlace(context, latest.getMarketUrl());
      }
   }

   @Override
   public void onFetching() {
   }

   @Override
   public void onFetchSuccess(LatestReleaseInfo info) {
      if (info.getVersion() > view.getRequestVersionInfo().getAppVersion()) {
         latest = info;
         view.notifyUpdates(info);
      }
   }

   @Override
   public void onFetchFailure(Throwable e) {
   }
}
