package com.tools.athene;

class SuccessNotifier implements Runnable {
	final UrlDriller driller;
  final String url;
  SuccessNotifier(UrlDriller target, String url){
    this.driller = target;
    this.url = url;
  }

  @Override
  public void run() {
    UrlDriller.Listener listener = driller.listener;
    if (listener != null) {
      listener.onSuccess(this.url);
    }
    // Success ends a resolve, so the listener it was delivered to is cleared and later events are
    // dropped until a new one is set.
    if (driller.listener == listener) {
      driller.listener = null;
    }
  }
}
