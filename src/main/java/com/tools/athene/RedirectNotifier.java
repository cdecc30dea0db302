/*
 * Runnable that passes a redirect target to the driller's current listener and, unlike error and
 * success, leaves it attached.
 */
package com.tools.athene;

class RedirectNotifier implements Runnable {
	final UrlDriller driller;
  final String url;
  RedirectNotifier(UrlDriller target, String url){
    this.driller = target;
    this.url = url;
  }

  @Override
  public void run() {
    UrlDriller.Listener listener = driller.listener;
    if (listener != null) {
      listener.onRedirect(this.url);
    }
  }
}
