/*
 * Self-contained browser widget. Each constructor inflates a layout holding an ActivityWebView and
 * a progress bar, then wires the progress bar and a hidden error view with a retry control into
 * the web view. It also initializes browser support and installs a DefJSCallGameImp callback. Back
 * handling and activity results are passed on to the web view, which is released when the widget
 * is detached from its window.
 */
package org.ellalor.activity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.ellalor.activity.util.BrowserInitializer;
import org.solrirel.libexportedwebview.widgets.BrowserProgressBar;

public class EllalorBrowserView extends FrameLayout {

    /**
     * Package-private so classes in this package, such as the retry listener and
     * AccountLoginReceiver's callers, can reach it; assigned in initView.
     */
    ActivityWebView webView;

    private View errorView;

    public EllalorBrowserView(Context context) {
        super(context);
        initView(context);
    }

    private void initErrorView() {
        // Inflated with no parent and added after the layout, so in the FrameLayout it stacks
        // above the web view; it starts hidden.
        errorView = LayoutInflater.from(getContext()).inflate(org.solrirel.libexportedwebview.R.layout.tersearch_error_view, null);
        errorView.setVisibility(GONE);
        addView(errorView);
        webView.setErrorView(errorView);
        // The retry control is optional in the layout; without it no listener is attached.
        View view = errorView.findViewById(org.solrirel.libexportedwebview.R.id.error_retry_view);
        if (view != null) {
            view.setOnClickListener(new BrowserRetryClickListener(this));
        }
    }

    public ActivityWebView getWebView() {
        return webView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            webView.release();
        }
    }

    public void setCustomErrorView(View errorView) {
        // Replaces the current error view: the old one is removed, and the new one starts hidden
        // and becomes the web view's error view. The argument is dereferenced, so it must be
        // non-null.
        removeView(this.errorView);
        this.errorView = errorView;
        this.errorView.setVisibility(GONE);
        addView(this.errorView);
        webView.setErrorView(this.errorView);
    }

    private void initView(Context context) {
        // Every constructor runs this; initErrorView needs webView to be found first, so the order
        // of these steps matters.
        inflate(context, R.layout.ellalor_webview_component, this);
        webView = (ActivityWebView) findViewById(R.id.lite_webview);
        BrowserProgressBar progressBar = (BrowserProgressBar) findViewById(R.id.browser_progress_bar);
        webView.setProgressBar(progressBar);
        initErrorView();
        BrowserInitializer.init(context.getApplicationContext());
        webView.setCallback(new DefJSCallGameImp());
    }

    public EllalorBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EllalorBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public boolean canGoBack() {
        // Reports false when there is no web view; otherwise it returns whatever handleBack
        // returns.
        return webView != null ? webView.handleBack() : false;
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView != null) {
            webView.forwardActivityResult(requestCode, resultCode, data);
        }
    }
}
