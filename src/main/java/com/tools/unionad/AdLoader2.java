/*
 * Opens a campaign's link either directly or after resolving its URL on a five-thread pool, and
 * reports one result per request. Pending requests are tracked in two maps keyed by callback:
 * start times and futures, both guarded by the startTimes lock. ResolveRunnable finishes a request
 * through complete or fail; cancel and expireStale end it early. Each of these reports only while
 * the callback is still in startTimes and removes it, so a callback gets at most one of 0 success,
 * -1 failure, -2 cancel or -4 expiry; -3 means no package name.
 */
package com.tools.unionad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AdLoader2 {
  /**
   * At most five resolutions run at once; further requests wait in the pool's queue.
   */
  private final static ExecutorService executor = Executors.newFixedThreadPool(5);

  public static final HashMap<ResultCallback, Long> startTimes = new HashMap<>();
  public static final HashMap<ResultCallback, Future<?>> futures = new HashMap<>();

  public static void fail(ResultCallback callback) {
    synchronized (startTimes) {
      if (startTimes.containsKey(callback)) {
        callback.onResult(-1, null);
        startTimes.remove(callback);
        futures.remove(callback);
      }
    }
  }

  public static void load(Context context, AdCampaign campaign, ResultCallback callback) {
    try {
      expireStale();

      String packageName = campaign != null ? campaign.getPackageName() : "";
      String url = campaign != null ? campaign.getUrl() : "";
      long timestamp = campaign != null ? campaign.getTimestamp() : 0;
      if (campaign == null || TextUtils.isEmpty(packageName)) {
        if (callback != null) callback.onResult(-3, null);
        return;
      }
      // No URL or a direct market link: open immediately without resolving
      if (TextUtils.isEmpty(url) || IntentResolver.isMarketUrl(url)) {
        boolean ok = openWithFallback(context, url, packageName);
        if (callback != null) callback.onResult(ok ? 0 : -1, ok ? url : null);
        return;
      }
      synchronized (startTimes) {
        Future<?> future = executor.submit(new ResolveRunnable(packageName, url, timestamp, callback, context));
        if (callback != null) {
          // Registration happens under the same lock as submit, so a ResolveRunnable that finishes
          // early blocks on startTimes until its entry exists. A null callback is never
          // registered, so its ResolveRunnable resolves the URL but opens nothing.
          startTimes.put(callback, System.currentTimeMillis());
          futures.put(callback, future);
        }
      }
    } catch (Exception e) {
      // If the failure came before registration, -1 is reported directly; otherwise fail reports
      // it and removes the entry.
      synchronized (startTimes) {
        if (callback != null && !startTimes.containsKey(callback)) callback.onResult(-1, null);
        else AdLoader2.fail(callback);
      }
    }
  }

  /**
   * The flag passed to both builders is true only when IntentResolver finds no market app but
   * finds a browser app. The URL intent is tried first; when the URL is empty or its intent cannot
   * be resolved, an intent built from the package name is used instead.
   */
  static boolean openWithFallback(Context context, String url, String packageName) {
    final boolean canTargetMarket = !IntentResolver.hasMarketApp(context) && IntentResolver.hasBrowserApp(context);
    Intent intent = !TextUtils.isEmpty(url) ? IntentResolver.buildUrlIntent(context, url, canTargetMarket) : null;
    if (!IntentResolver.canResolve(context, intent)) intent = IntentResolver.buildMarketIntent(context, packageName, canTargetMarket);
    return IntentResolver.startIntent(context, intent);
  }

  // Drops requests pending for more than five minutes and reports them with -4
  public static void expireStale() {
    long now; boolean stale;
    // This size check runs without the lock as a quick exit; the full scan is done under the lock.
    if (startTimes.size() == 0) return;
    synchronized (startTimes) {
      now = System.currentTimeMillis();
      Iterator<ResultCallback> iterator = startTimes.keySet().iterator();
      while (iterator.hasNext()) {
        ResultCallback callback = iterator.next();
        stale = true;
        if (callback == null) continue;
        long timestamp = startTimes.get(callback);
        // Example: a request started at 1000 is kept at now 301000 (difference 300000) and is
        // expired at 301001. A start time later than now, such as after a clock change, also
        // counts as stale.
        if (now >= timestamp && now - timestamp <= 300000L) stale = false;
        if (stale) {
          // Removing through the iterator avoids a ConcurrentModificationException during the
          // scan.
          iterator.remove();
          Future<?> future = futures.remove(callback);
          if (future != null) future.cancel(true);
          callback.onResult(-4, null);
        }
      }
    }
  }

  public static void complete(ResultCallback callback, String message) {
    synchronized (startTimes) {
      if (startTimes.containsKey(callback)) {
        callback.onResult(0, message);
        startTimes.remove(callback);
        futures.remove(callback);
      }
    }
  }

  /**
   * Interrupts the worker if one is still tracked, and reports -2 only while the request is
   * registered.
   */
  public static void cancel(ResultCallback callback) {
    synchronized (startTimes) {
      Future<?> future = futures.get(callback);
      if (future != null) {
        future.cancel(true);
        futures.remove(callback);
      }
      if (startTimes.containsKey(callback)) {
        callback.onResult(-2, null);
        startTimes.remove(callback);
      }
    }
  }
}
