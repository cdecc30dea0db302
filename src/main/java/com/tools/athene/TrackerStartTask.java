/*
 * Runnable that starts tracking a URL: it calls the tracker's notifyStart and then follow, passing
 * whether redirects are followed.
 */
package com.tools.athene;

class TrackerStartTask implements Runnable {

  final UrlRedirectTracker tracker;
  final String url;
  final boolean followRedirects;

  TrackerStartTask(UrlRedirectTracker tracker, String url, boolean followRedirects) {
    this.tracker = tracker;
    this.url = url;
    this.followRedirects = followRedirects;
  }

  @Override
  public void run() {
    tracker.notifyStart(url);
    tracker.follow(url, this.followRedirects);
  }

}
