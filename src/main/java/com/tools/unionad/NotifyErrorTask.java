/*
 * Passes the URL and exception to the fetcher listener's onError, then detaches the listener,
 * which makes error a final callback, like done.
 */
package com.tools.unionad;

class NotifyErrorTask implements Runnable {
  final UrlFetcher client;
  final String url;
  final Exception error;

  NotifyErrorTask(UrlFetcher client, String url, Exception error) {
    this.client = client;
    this.url = url;
    this.error = error;
  }

  @Override public void run() {
    UrlFetcher.Listener l = client.listener;
    if (l != null) l.onError(url, error);
    client.listener = null;
  }
}
