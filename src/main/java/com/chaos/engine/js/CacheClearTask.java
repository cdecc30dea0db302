package com.chaos.engine.js;

/**
 * A task that will clear the cache in the WebView.
 */
class CacheClearTask implements Runnable {

  final JsEngine engine;

  CacheClearTask(JsEngine engine) {
    this.engine = engine;
  }

  @Override
  public void run() {
    WebViewUtils.clearWebCache(engine.getActivity());
  }
}
