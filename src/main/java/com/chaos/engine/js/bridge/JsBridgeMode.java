package com.chaos.engine.js.bridge;

import android.webkit.WebView;

import com.chaos.engine.js.JsEngine;
import com.chaos.library.MessageQueue;
import com.chaos.library.core.PluginConfig;

/** Sends queued scripts to the page by evaluating them in its web view. */
public class JsBridgeMode implements MessageQueue.BridgeMode {

    @Override
    public void send(PluginConfig engine, String script) {
        WebView webView = ((JsEngine) engine).getWebView();
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}
