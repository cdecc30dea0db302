package com.solrivo;

import android.app.Activity;
import android.content.Context;

/**
 * Entry of the latest-release check: keeps the options, and asks the service for the latest release
 * of this app, shown in a dialog or as a notification when it is newer than the installed one.
 */
public final class LatestRelease {
   private static LatestRelease instance;
   private final Context context;
   private final Options options;

   private LatestRelease(Context context, Options options) {
      this.context = context.getApplicationContext();
      this.options = options;
   }

   public static synchronized LatestRelease with(Context context, Options options) {
      instance = new LatestRelease(context, options);
      return instance;
   }

   public static synchronized LatestRelease what() {
      return instance;
   }

   public Options getOptions() {
      return options;
   }

   /** Checks and answers in a dialog over the activity: the new version, or that this one is the latest. */
   public void checkForUpdatesDialog(Activity activity) {
      new UpdateDialogView(activity, api()).executePresenter();
   }

   /** Checks and posts a notification when a newer release exists. */
   public void checkForUpdatesNotification() {
      new UpdateNotificationView(context, api()).executePresenter();
   }

   private LatestReleaseApi api() {
      return new LatestReleaseApiClient(new ClientRequestCache(context, options.getCacheMillis()));
   }

   public static final class Options {
      private final String devKey;
      private final boolean testingMode;
      private final long cacheMillis;

      public Options(String devKey, boolean testingMode, long cacheMillis) {
         this.devKey = devKey;
         this.testingMode = testingMode;
         this.cacheMillis = cacheMillis;
      }

      public String getDevKey() {
         return devKey;
      }

      public boolean isTestingMode() {
         return testingMode;
      }

      long getCacheMillis() {
         return cacheMillis;
      }
   }
}
