/*
 * Runnable that passes a redirect URL to the tracker's current listener and, unlike the error and
 * success notifiers, keeps it attached.
 */
package com.tools.athene;

class TrackerRedirectNotifier implements Runnable {
	final UrlRedirectTracker tracker;
  final String url;
  TrackerRedirectNotifier(UrlRedirectTracker target, String url){
    this.tracker = target;
    this.url = url;
  }

  @Override
  public void run() {
    UrlRedirectTracker.Listener listener = tracker.listener;
    if (listener != null) {
      listener.onRedirect(this.url);
    }
  }
}
