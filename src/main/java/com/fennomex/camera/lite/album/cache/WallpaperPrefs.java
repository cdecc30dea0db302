/*
 * Static helpers that write ints and timestamps into a private preferences file opened when the
 * class loads. apply stores the values asynchronously.
 */
package com.fennomex.camera.lite.album.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennomex.camera.lite.MainApplication;

public class WallpaperPrefs {
  private static String prefsName = "wallpaper_sp";
  private static SharedPreferences prefs =
      MainApplication.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

  public static void saveInt(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }

  /**
   * The key gets a "_ts" suffix, so it never collides with an int saved under the same key.
   */
  public static void saveTimestamp(String key, long val) {
    prefs.edit().putLong(key + "_ts", val).apply();
  }
}
