/*
 * Calls onDone on the fetcher's current listener, then clears the listener so that no later done
 * or error callback reaches it.
 */
package com.tools.unionad;

class NotifyDoneTask implements Runnable {
  final UrlFetcher client;
  final String url;

  NotifyDoneTask(UrlFetcher client, String url) {
    this.client = client;
    this.url = url;
  }

  @Override public void run() {
    UrlFetcher.Listener l = client.listener;
    if (l != null) l.onDone(url);
    client.listener = null;
  }
}
