/*
 * Runnable that reports a resolve's start to the driller's listener, read at run time; with none
 * set it does nothing.
 */
package com.tools.athene;

class StartNotifier implements Runnable {
  final UrlDriller driller;
  final String url;
  StartNotifier(UrlDriller target, String url){
    this.driller = target;
    this.url = url;
  }


  @Override
  public void run() {
    UrlDriller.Listener listener = driller.listener;
    if (listener != null) {
      listener.onStart(this.url);
    }
  }
}
