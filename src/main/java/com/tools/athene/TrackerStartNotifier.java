/*
 * Runnable that reports the start of tracking a URL to the tracker's listener, read when run; with
 * no listener it does nothing.
 */
package com.tools.athene;

class TrackerStartNotifier implements Runnable {
	final UrlRedirectTracker tracker;
  final String url;
  TrackerStartNotifier(UrlRedirectTracker target, String url){
    this.tracker = target;
    this.url = url;
  }

  @Override
  public void run() {
    UrlRedirectTracker.Listener listener = tracker.listener;
    if (listener != null) {
      listener.onStart(this.url);
    }
  }
}
