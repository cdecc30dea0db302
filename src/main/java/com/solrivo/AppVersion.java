package com.solrivo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * The installed app's id, version code and name and the device language, sent with the release request.
 */
public class AppVersion {
   private final String appId;
   private final int appVersion;
   private final String appVersionName;
   private final String language;

   public AppVersion(Context context) {
      int code = 0;
      String name = "";
      try {
         PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         code = info.versionCode;
         name = info.versionName;
      } catch (PackageManager.NameNotFoundException ignore) {
      }
      this.appId = context.getPackageName();
      this.appVersion = code;
      this.appVersionName = name;
      this.language = Locale.getDefault().getLanguage();
   }

   public String getAppId() {
      return appId;
   }

   public int getAppVersion() {
      return appVersion;
   }

   public String getAppVersionName() {
      return appVersionName;
   }

   public String getLanguage() {
      return language;
   }
}
