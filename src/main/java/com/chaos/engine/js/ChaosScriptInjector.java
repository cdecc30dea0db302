package com.chaos.engine.js;

/**
 * A runnable that injects script to load Chaos if needed.
 */
class ChaosScriptInjector implements Runnable {

  final JsEngine engine;

  ChaosScriptInjector(JsEngine engine) {
    this.engine = engine;
  }

  @Override
  public void run() {
    String url = engine.webView.getUrl();
    // Strip any fragment.
    if (url.contains("#")) {
      url = url.split("#")[0];
    }

    if (!engine.isInjected(url)) {
      // This URL is new. Inject Chaos into the page, and mark it as seen.
      engine.markInjected(url);
      WebViewUtils.loadScript(engine.webView, "chaos.js");
    }
  }
}
