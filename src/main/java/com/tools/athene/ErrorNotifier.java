/*
 * Runnable that delivers an error to a UrlDriller's listener and then detaches that listener,
 * ending callbacks for that resolve.
 */
package com.tools.athene;

class ErrorNotifier implements Runnable {
  final UrlDriller driller;
  final String url;
  final Exception error;
  final int code;

  ErrorNotifier(UrlDriller target, String uri, Exception error, int code){
    this.driller = target;
    this.url = uri;
    this.error = error;
    this.code = code;
  }

  @Override
  public void run() {
    UrlDriller.Listener listener = driller.listener;
    if (listener != null) {
      listener.onError(this.url, this.error, this.code);
    }
    // Cleared only if unchanged, so a listener set while onError ran is kept.
    if (driller.listener == listener) {
      driller.listener = null;
    }
  }
}
