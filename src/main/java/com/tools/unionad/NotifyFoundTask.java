/*
 * Forwards a found URL to the fetcher's listener if one is set; unlike done and error, it leaves
 * the listener attached.
 */
package com.tools.unionad;

class NotifyFoundTask implements Runnable {
  final UrlFetcher client;
  final String url;

  NotifyFoundTask(UrlFetcher client, String url) {
    this.client = client;
    this.url = url;
  }

  @Override public void run() {
    UrlFetcher.Listener l = client.listener;
    if (l != null) l.onFound(url);
  }
}
