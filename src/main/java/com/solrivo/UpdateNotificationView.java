package com.solrivo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * Posts the newer release as a notification that opens its store page.
 */
final class UpdateNotificationView implements UpdateNotification.View {
   static final String CHANNEL_ID = "latest_release";
   static final int NOTIFICATION_ID = 0x5017;
   private final Context context;
   private final AppVersion appVersion;
   private UpdateNotification.Presenter presenter;

   UpdateNotificationView(Context context, LatestReleaseApi api) {
      this.context = context;
      this.appVersion = new AppVersion(context);
      new UpdateNotificationPresenter(context, this, api);
   }

   @Override
   public void setPresenter(UpdateNotification.Presenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void executePresenter() {
      presenter.start();
   }

   @Override
   public void notifyUpdates(LatestReleaseInfo info) {
      NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (manager == null) return;
      Notification.Builder builder;
      if (Build.VERSION.SDK_INT >= 26) {
         if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                  context.getString(R.string.latest_release_channel), NotificationManager.IMPORTANCE_DEFAULT));
         }
         builder = new Notification.Builder(context, CHANNEL_ID);
      } else {
         builder = new Notification.Builder(context);
      }
      String market = TextUtils.isEmpty(info.getMarketUrl()) ? "market://details?id=" + context.getPackageName()
            : info.getMarketUrl();
      Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(market)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      builder.setSmallIcon(context.getApplicationInfo().icon)
            .setContentTitle(context.getString(R.string.latest_release_available, MarketPlace.getAppLabel(context), info.getVersionName()))
            .setContentText(info.getChangeLog())
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
      manager.notify(NOTIFICATION_ID, builder.build());
   }

   @Override
   public AppVersion getRequestVersionInfo() {
      return appVersion;
   }
}
