package com.garritia.lib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Intentにラッピングするクラス。
 *
 */
@SuppressWarnings("unused")
public final class VisionIntents {

  private final static String TAG = "scenes.VisionIntents";
  /**
   * Maps a URI scheme to a store web-page template; the single %s receives the source URI's whole
   * query string, e.g. id=x, and the map is wrapped unmodifiable so the lookups in openUri always
   * see these two entries.
   */
  private final static Map<String, String> marketUrls;

  static {
    Map map = new HashMap();
    map.put("market", "https://play.google.com/store/apps/details?%s");
    map.put("amzn", "http://www.amazon.com/gp/mas/dl/android?%s");
    marketUrls = Collections.unmodifiableMap(map);
  }

  //------------------------------------
  // Intent
  //------------------------------------

  /**
   * Intentを実行する。Activity以外のコンテキストの場合のみ{@link Intent#FLAG_ACTIVITY_NEW_TASK}を設定する。
   *
   * @param context {@link Context}
   * @param intent  {@link Intent}
   * @param message エラーログに出力するメッセージ
   */
  private static void startActivitySafely(@NonNull Context context,
          @NonNull Intent intent, String message) {
    // Starting an activity from a non-Activity context without a new task fails on Android, so the
    // flag is added here; note that this changes the caller's intent object.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      // Any launch failure, such as no matching activity, is caught and only logged with the
      // caller's message, which may be null.
      Log.e(TAG, "startActivity: " + message);
    }
  }

  //------------------------------------
  // DeepLink
  //------------------------------------

  /**
   * アプリ内ディープリンクをプログラムで動かすメソッド。 DeepLink側の書式は下記の通り。 class_name=
   * jp.example.app.
   * activity.ActivityMyData&key=value&key_int=1&key_double=1.2&key_float=1.3&key_boolean=flag&key_long
   * =1000 scheme://host:port/path? クエリパラメータ からActivityClass名を指定 クエリパラメータ from
   * ActivityClass name
   *
   * @param uri     {@link Uri}
   * @param message エラーログに出力するメッセージ
   */
  @SuppressWarnings("BooleanParameter")
  public static void openDeepLink(@NonNull Context context, @NonNull Uri uri,
          @Nullable String message) {
    // Starts with no action or component; only a class_name parameter can give it a target class.
    Intent intent = new Intent();
    Set<String> keys = uri.getQueryParameterNames();
    if (keys != null && !keys.isEmpty()) {
      for (String k : keys) {
        // Empty keys and empty values are skipped, so a parameter like key= adds no extra.
        if (TextUtils.isEmpty(k)) {
          continue;
        }
        String v = uri.getQueryParameter(k);
        if (TextUtils.isEmpty(v)) {
          continue;
        }
        // class_name is matched case-insensitively and only used when the URI host equals this
        // app's package name; from any other host it is dropped and never becomes an extra.
        if ("class_name".equalsIgnoreCase(k)) {
          String host = uri.getHost();
          if (host != null && host.equals(context.getPackageName())) {
            intent.setClassName(context, v);
          }
          continue;
        }
        try {
          // The suffix picks the extra's type and is stripped from its name: key_int=1 becomes int
          // extra key with value 1, key_double=1.2 becomes double extra key.
          if (k.endsWith("_int")) {
            int value = Integer.valueOf(v);
            intent.putExtra(k.substring(0, k.lastIndexOf("_int")), value);
          } else if (k.endsWith("_double")) {
            double value = Double.valueOf(v);
            intent.putExtra(k.substring(0, k.lastIndexOf("_double")), value);
          } else if (k.endsWith("_float")) {
            float value = Float.valueOf(v);
            intent.putExtra(k.substring(0, k.lastIndexOf("_float")), value);
          } else if (k.endsWith("_string")) {
            // Unlike the other suffixes, _string keeps the full key, so name_string=a is stored
            // under name_string.
            intent.putExtra(k, v);
          } else if (k.endsWith("_boolean")) {
            // Boolean.valueOf never throws: only a case-insensitive true gives true, so
            // key_boolean=flag stores false under key.
            boolean value = Boolean.valueOf(v);
            intent.putExtra(k.substring(0, k.lastIndexOf("_boolean")), value);
          } else if (k.endsWith("_long")) {
            long value = Long.valueOf(v);
            intent.putExtra(k.substring(0, k.lastIndexOf("_long")), value);
          } else {
            // Keys without a known suffix pass through as string extras under their own name.
            intent.putExtra(k, v);
          }
        } catch (Exception e) {
          // A value that fails to parse, such as key_int=abc or key_int=1.5, falls back to a
          // string extra under the unstripped key key_int.
          intent.putExtra(k, v);
        }
      }
    }
    startActivitySafely(context, intent, message);
  }

  //------------------------------------
  // Web
  //------------------------------------

  /**
   * URIからブラウザでWebPageを開く。
   *
   * @param context {@link Context}
   * @param uri     {@link Uri}
   */
  public static void openUri(@NonNull Context context, @NonNull Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // Only a market or amzn scheme with a non-empty query is rewritten; getScheme reads the data
    // URI's scheme, and a URI without one falls through to a plain view.
    if (marketUrls.containsKey(intent.getScheme())
            && intent.getData() != null && !TextUtils.isEmpty(intent.getData().getQuery())) {
      String marketUrl = String.format(marketUrls.get(intent.getScheme()), intent.getData().getQuery());
      startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)),
              "Unable to open intent: " + marketUrl);
      return;
    }
    String message = "Unable to open intent: " + intent;
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivitySafely(context, intent, message);
  }

  //------------------------------------
  // 呼び出し可能チェック
  //------------------------------------

  /**
   * Intentを実行する。呼び出し可能なアプリがない場合は、Intentが指すアプリのマーケットのページを開く
   * （アプリを指していないIntentなら何もしない）。
   *
   * @param context {@link Context}
   * @param intent  {@link Intent}
   */
  public static void openIntent(@NonNull Context context, @NonNull Intent intent) {
    if (!canResolveIntent(context, intent)) {
      if (intent.getPackage() != null || intent.getComponent() != null) {
        openUri(context, marketUriFor(intent));
      }
      return;
    }
    String message = "Unable to open intent: " + intent;
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivitySafely(context, intent, message);
  }

  /**
   * アプリが呼び出し可能かをチェックする。NullPointerExceptionが発生した場合にはfalseを返す。
   *
   * @param context {@link Context}
   * @param intent  {@link Intent}
   * @return true:呼び出し可能 false:呼び出し不可
   */
  private static boolean canResolveIntent(@NonNull Context context, @NonNull Intent intent) {
    try {
      // Flags 0 asks for every matching activity; an empty list means nothing can handle the
      // intent.
      List<ResolveInfo> resolveInfo = context.getPackageManager()
              .queryIntentActivities(intent, 0);
      return !resolveInfo.isEmpty();
    } catch (NullPointerException e) {
      // A NullPointerException during the lookup is reported as not resolvable rather than thrown.
      return false;
    }
  }

  //------------------------------------
  // Market
  //------------------------------------

  @NonNull
  private static Uri marketUriFor(@NonNull Intent intent) {
    String packageName = intent.getPackage();
    // The explicit package wins over the component's; one of them must be set, as openIntent
    // checks before calling.
    return Uri.parse("market://details?id="
            + (packageName != null ? packageName : intent.getComponent().getPackageName()));
  }

  /**
   * URIからブラウザでWebPageを開く。
   *
   * @param context {@link Context}
   * @param uri     {@link Uri}
   * @param message エラーログに出力するメッセージ
   */
  public static void openUriWithMessage(@NonNull Context context, @NonNull Uri uri,
          @Nullable String message) {
    // Unlike openUri, market and amzn URIs are launched as given, without the web rewrite, and
    // failures log the caller's message.
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivitySafely(context, intent, message);
  }

}
