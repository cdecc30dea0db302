/*
 * Worker job that AdLoader2 submits. It resolves the campaign URL with market links allowed and
 * the campaign timestamp as the timeout. Then, if the callback is still registered, it opens the
 * result and reports success or failure through AdLoader2.
 */
package com.tools.unionad;

import android.content.Context;

final class ResolveRunnable implements Runnable {
  final String packageName;
  final String url;
  final long timestamp;
  final ResultCallback callback;
  final Context context;

  ResolveRunnable(String packageName, String url, long timestamp,  ResultCallback callback, Context ctx) {
    this.packageName = packageName;
    this.url = url;
    this.timestamp = timestamp;
    this.callback = callback;
    this.context = ctx;
  }

  @Override
  public void run() {
    UrlResolver urlResolver = new UrlResolver(url, null);
    urlResolver.setAllowMarket(true);
    urlResolver.setTimeoutMillis(timestamp);
    String fetched = urlResolver.resolve();
    boolean success = false;
    // Only open the result if the request was not cancelled or expired meanwhile
    synchronized (AdLoader2.startTimes) {
      if (AdLoader2.startTimes.containsKey(callback)) {
        // Opening inside the lock stops cancel or expiry from removing the entry between the check
        // and the launch.
        success = AdLoader2.openWithFallback(context, fetched, packageName);
      }
    }
    // complete and fail both check registration again, so a request that was cancelled or expired
    // meanwhile gets no second result.
    if (success) AdLoader2.complete(callback, fetched);
    else AdLoader2.fail(callback);
  }
}
