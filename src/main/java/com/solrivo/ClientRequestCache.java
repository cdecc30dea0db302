package com.solrivo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * The last release info fetched, kept in preferences with its time; expired after the given time.
 */
class ClientRequestCache {
   private static final String KEY_INFO = "info";
   private static final String KEY_TIME = "time";
   private final SharedPreferences prefs;
   private final long maxAgeMillis;

   ClientRequestCache(Context context, long maxAgeMillis) {
      this.prefs = context.getSharedPreferences("latest_release_cache", Context.MODE_PRIVATE);
      this.maxAgeMillis = maxAgeMillis;
   }

   boolean isExpried() {
      if (!prefs.contains(KEY_INFO)) {
         return true;
      }
      long age = System.currentTimeMillis() - prefs.getLong(KEY_TIME, 0);
      return age < 0 || age > maxAgeMillis;
   }

   void put(LatestReleaseInfo info) {
      prefs.edit().putString(KEY_INFO, new Gson().toJson(info)).putLong(KEY_TIME, System.currentTimeMillis()).apply();
   }

   Single<LatestReleaseInfo> getSingle() {
      return Single.fromCallable(new Callable<LatestReleaseInfo>() {
         @Override
         public LatestReleaseInfo call() {
            return new Gson().fromJson(prefs.getString(KEY_INFO, null), LatestReleaseInfo.class);
         }
      });
   }
}
