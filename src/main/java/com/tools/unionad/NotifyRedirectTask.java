/*
 * Forwards a redirect URL to the fetcher's listener when one is set, and leaves the listener
 * attached for later callbacks.
 */
package com.tools.unionad;

class NotifyRedirectTask implements Runnable {
  final UrlFetcher client;
  final String url;

  NotifyRedirectTask(UrlFetcher client, String url) {
    this.client = client;
    this.url = url;
  }

  @Override public void run() {
    UrlFetcher.Listener l = client.listener;
    if (l != null) l.onRedirect(url);
  }
}
