/*
 * Reads the WebView default user agent on the first call and caches it in a static field for every
 * later call.
 */
package com.tools.unionad;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class SystemUtils {
  private static final String TAG = SystemUtils.class.getSimpleName();

  private static String userAgentCache;

  public static String getWebViewUserAgent(Context context) {
    Log.v(TAG, "getWebViewUserAgent");
    // When WebView creation throws, the cache stays null, so the next call tries again and callers
    // must handle a null result.
    if (userAgentCache == null) {
      try {
        WebView webView = new WebView(context);
        WebSettings webSettings = webView.getSettings();
        userAgentCache = webSettings.getUserAgentString();

      } catch (Exception ex) {
        Log.w(TAG, "getWebViewUserAgent - Error: cannot inject user agent");
      }
    }

    return userAgentCache;
  }
}
