/*
 * Runnable that calls prepare and then fetch on its UrlFetcher for one URL.
 */
package com.tools.unionad;

class FetchTask implements Runnable {
  final UrlFetcher client;
  final String url;

  FetchTask(UrlFetcher client, String url) {
    this.client = client;
    this.url = url;
  }

  @Override public void run() {
    client.prepare(url);
    client.fetch(url);
  }
}
