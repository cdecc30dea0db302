package com.chaos.engine.js.bridge;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chaos.engine.js.JsEngine;
import com.chaos.library.PluginManager;
import com.chaos.library.core.PluginConfig;
import com.chaos.library.host.EngineHost;

/**
 * One page's bridge: the page's web view, its activity and its own clients are attached, then
 * init() puts the engine between them, so the page can call native plugins.
 */
public class JsHost implements EngineHost {

    private WebView webView;
    private Activity activity;
    private WebChromeClient chromeClient;
    private WebViewClient webViewClient;
    private JsEngine engine;
    private PluginManager pluginManager;

    public void attachWebView(WebView webView) {
        this.webView = webView;
    }

    public void setWebView(WebView webView) {
        attachWebView(webView);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        attachActivity(activity);
    }

    public void attachWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
    }

    public void attachChromeClient(WebChromeClient client) {
        attachWebChromeClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        attachWebChromeClient(client);
    }

    public void setChromeClient(WebChromeClient client) {
        attachWebChromeClient(client);
    }

    public void attachWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void setWebViewClient(WebViewClient client) {
        attachWebViewClient(client);
    }

    public void setViewClient(WebViewClient client) {
        attachWebViewClient(client);
    }

    /** Starts the bridge on the attached page. */
    public void init() {
        if (engine != null || webView == null || activity == null) {
            return;
        }
        engine = new JsEngine();
        pluginManager = new PluginManager(this);
        engine.attach(this, pluginManager);
    }

    public void start() {
        init();
    }

    public void onResume() {
        if (engine != null) {
            engine.onResume();
        }
    }

    public void destroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        if (engine != null) {
            engine.detach();
        }
        engine = null;
        pluginManager = null;
    }

    public void release() {
        destroy();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public PluginConfig getEngine() {
        return engine;
    }

    public WebChromeClient getChromeClient() {
        return chromeClient;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
