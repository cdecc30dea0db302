/*
 * Returns a user agent string, taking it once from a WebView's settings and caching it in a static
 * field for later calls.
 */
package com.tools.athene;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.tools.athene.util.DefaultUserAgent;

class UserAgentUtils {
  private final static String TAG = "SystemUtils";
  private static String cachedUserAgent;

  static String getUserAgent(Context context) {
    if (cachedUserAgent == null){
      try {
        WebView webView = new WebView(context);
        cachedUserAgent = webView.getSettings().getUserAgentString();
      } catch (Exception ignored) {
        Log.w(TAG,"getWebViewUserAgent - Error: cannot inject user agent");
      }
      // An empty WebView result or a failure falls back to DefaultUserAgent.getDefault(), and that
      // fallback is cached too, so no WebView is tried again.
      if (TextUtils.isEmpty(cachedUserAgent)) {
        cachedUserAgent = DefaultUserAgent.getDefault();
      }
    }
    return cachedUserAgent;
  }
}
