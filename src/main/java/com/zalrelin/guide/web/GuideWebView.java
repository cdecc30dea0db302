/*
 * Attaches a GuideWebViewClient, a ProgressChromeClient and a WebTimeoutController to a WebView
 * supplied by the caller. When the controller reports that a page took too long, onTimeout queues
 * a PageLoadRunnable. That runnable loads url, by default a page packaged in the app assets, or
 * calls the fallback when url is empty. The package-private fields are read directly by those
 * helper classes.
 */
package com.zalrelin.guide.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalrelin.core.AppConfig2;

public class GuideWebView implements WebTimeoutController.ITimeOutCallback {

    WebView webView;
    /**
     * Loaded only on timeout; setUrl replaces it, and an empty value switches the timeout to the
     * fallback.
     */
    String url = "file:///android_asset/chaos/v1-global.html";
    ProgressBar progressBar;
    Handler handler;
    FallbackCallback fallback;
    /**
     * Initialized before the constructor body runs, so it exists when setWebChromeClient is
     * called.
     */
    private WebChromeClient chromeClient = new ProgressChromeClient(this);
    private WebViewClient viewClient;
    private WebTimeoutController timeoutController;

    public GuideWebView(boolean interceptOther, WebView webView, ProgressBar progressBar) {
        this(interceptOther, webView, progressBar, null);
    }

    public GuideWebView(boolean interceptOther, WebView webView, ProgressBar progressBar, FallbackCallback callback) {
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
        this.webView.getSettings().setAllowFileAccess(true);
        timeoutController = new WebTimeoutController(webView, this);
        if (progressBar != null) {
            this.progressBar = progressBar;
        }
        // The client reads the timeout callback back from the controller, which holds this object.
        viewClient = new GuideWebViewClient(interceptOther, this.timeoutController, progressBar);
        this.webView.setWebViewClient(viewClient);
        this.webView.setWebChromeClient(this.chromeClient);
        if (callback != null) {
            this.fallback = callback;
        }
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public WebChromeClient getChromeClient() {
        return this.chromeClient;
    }
    public WebViewClient getViewClient() {
        return this.viewClient;
    }

    public void setTimeout(long milliSeconds) {
        this.timeoutController.setTimeout(milliSeconds);
    }

    @Override
    public void onTimeout() {
        Context context = AppConfig2.getContext();
        // Queues the reload on the main thread as its own message instead of running it inside the
        // caller.
        new Handler(context.getMainLooper()).post(new PageLoadRunnable(this));
    }
}
