/*
 * Runnable that reports a finished URL to the tracker's listener, then detaches that listener
 * unless another was set meanwhile, so later tracker events reach no one.
 */
package com.tools.athene;

class TrackerSuccessNotifier implements Runnable {
	final UrlRedirectTracker tracker;
  final String url;
  TrackerSuccessNotifier(UrlRedirectTracker target, String url){
    this.tracker = target;
    this.url = url;
  }

  @Override
  public void run() {
    UrlRedirectTracker.Listener listener = tracker.listener;
    if (listener != null) {
      listener.onSuccess(this.url);
    }
    if (tracker.listener == listener) {
      tracker.listener = null;
    }
  }
}
