/*
 * Runnable that reports an error and its code to a UrlRedirectTracker's listener, then clears that
 * listener so later events reach no one.
 */
package com.tools.athene;

class TrackerErrorNotifier implements Runnable {
  final UrlRedirectTracker tracker;
  final String url;
  final Exception error;
  final int code;

  TrackerErrorNotifier(UrlRedirectTracker target, String uri, Exception error, int code){
    this.tracker = target;
    this.url = uri;
    this.error = error;
    this.code = code;
  }

  @Override
  public void run() {
    UrlRedirectTracker.Listener listener = tracker.listener;
    if (listener != null) {
      listener.onError(this.url, this.error, this.code);
    }
    // Identity check keeps a listener swapped in during onError.
    if (tracker.listener == listener) {
      tracker.listener = null;
    }
  }
}
