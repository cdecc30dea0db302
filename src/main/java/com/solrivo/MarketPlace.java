package com.solrivo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

@SuppressWarnings("SameParameterValue")
public final class MarketPlace {
   public static boolean isNougat() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
   }
   /**
    * Falls back to the system default app icon if the package manager lookup throws.
    */
   public static Drawable getAppIcon(Context context) {
      Drawable icon;
      try {
         icon = context.getPackageManager().getApplicationIcon(context.getPackageName());
      } catch (Exception e) {
         icon = context.getDrawable(android.R.drawable.sym_def_app_icon);
      }
      return icon;
   }
   public static String getAppLabel(Context context) {
      return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
   }
   public static void openMarketPlace(Context context) {
      openMarketPlace(context, "");
   }
   public static void openMarketPlace(Context context, String packageName) {
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      // NEW_TASK is needed so the intent can start from a non-activity context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      final Uri data;
      if (TextUtils.isEmpty(packageName)) {
         data = Uri.parse("market://details?id=" + context.getPackageName());
      } else if (packageName.startsWith("market://")) {
         data = Uri.parse(packageName);
      } else {
         data = Uri.parse("market://details?id=" + packageName);
      }
      try {
         intent.setData(data);
         context.startActivity(intent);
      } catch (ActivityNotFoundException ignore) {
      }
   }
}
