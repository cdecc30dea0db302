package com.solrivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The check's dialog over an activity: a progress dialog while fetching, then the new version with its
 * change log and an update button, or that the installed version is the latest.
 */
final class UpdateDialogView implements UpdateDialog.View {
   private final Activity activity;
   private final AppVersion appVersion;
   private UpdateDialog.Presenter presenter;
   private AlertDialog dialog;
   private ProgressDialog loading;

   UpdateDialogView(Activity activity, LatestReleaseApi api) {
      this.activity = activity;
      this.appVersion = new AppVersion(activity);
      new UpdateDialogPresenter(this, api);
   }

   @Override
   public void setPresenter(UpdateDialog.Presenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void executePresenter() {
      presenter.start();
   }

   @Override
   public void showDialog() {
      if (dialog != null && !activity.isFinishing()) dialog.show();
   }

   @Override
   public void dismissDialog() {
      if (dialog != null) dialog.dismiss();
   }

   @Override
   public void onUpdateAvailable(String newVersion, String changeLog) {
      dialog = new AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.latest_release_available, MarketPlace.getAppLabel(activity), newVersion))
            .setMessage(changeLog)
            .setIcon(MarketPlace.getAppIcon(activity))
            .setPositiveButton(R.string.latest_release_update, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface d, int which) {
                  presenter.update();
               }
            })
            .setNegativeButton(R.string.latest_release_later, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface d, int which) {
                  cancelUpdate();
               }
            })
            .create();
   }

   @Override
   public void onUpdateNotAvailable(String currentVersion) {
      dialog = new AlertDialog.Builder(activity)
            .setTitle(MarketPlace.getAppLabel(activity))
            .setMessage(activity.getString(R.string.latest_release_up_to_date, currentVersion))
            .setPositiveButton(android.R.string.ok, null)
            .create();
   }

   @Override
   public Context getContext() {
      return activity;
   }

   @Override
   public AppVersion getRequestVersionInfo() {
      return appVersion;
   }

   @Override
   public void showLoading() {
      if (activity.isFinishing()) return;
      loading = ProgressDialog.show(activity, null, activity.getString(R.string.latest_release_checking), true);
   }

   @Override
   public void hideLoading() {
      if (loading != null) {
         loading.dismiss();
         loading = null;
      }
   }

   @Override
   public boolean shouldShowLoading() {
      return true;
   }

   @Override
   public void cancelUpdate() {
      presenter.stop();
      dismissDialog();
   }
}
