package org.solrirel.libexportedwebview.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.solrirel.libexportedwebview.util.PromptDialogs;
import org.solrirel.libexportedwebview.widgets.BrowserProgressBar;

/**
 * The app's WebView: pages load with JavaScript and local storage on, a progress bar and an
 * error view follow the load, links the page should not load go to the BrowserCallback, back
 * walks the page history, and a page's file chooser is answered through the host activity.
 */
public class SolrirelWebView extends WebView {

    public static final int REQUEST_CODE_FILE_CHOOSER = 0x5101;

    private BrowserCallback browserCallback = new BrowserCallback();
    private BrowserProgressBar progressBar;
    private View errorView;
    private boolean loadFailed;
    private ValueCallback<Uri[]> filePathCallback;

    private final WebViewClient solrirelWebViewClient = new SolrirelWebViewClient();
    private final WebChromeClient solrirelWebChromeClient = new SolrirelWebChromeClient();

    public SolrirelWebView(Context context) {
        super(context);
        init();
    }

    public SolrirelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SolrirelWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        super.setWebViewClient(solrirelWebViewClient);
        super.setWebChromeClient(solrirelWebChromeClient);
    }

    public void setBrowserCallback(BrowserCallback callback) {
        this.browserCallback = callback != null ? callback : new BrowserCallback();
    }

    public void setProgressBar(BrowserProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    /** The client this view installs; a bridge that wraps the clients hands calls on to it. */
    public WebViewClient getSolrirelWebViewCient() {
        return solrirelWebViewClient;
    }

    public WebChromeClient getSolrirelWebChromeClient() {
        return solrirelWebChromeClient;
    }

    /** Loads the page again after a failed load. */
    public void retry() {
        loadFailed = false;
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        reload();
    }

    /** Steps back in the page history; false when there is nothing to go back to. */
    public boolean handleBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    /** Answers a pending file chooser of the page with the files picked (none when cancelled). */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }

    /** Takes the view out of its parent and frees the page. */
    public void release() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        stopLoading();
        removeAllViews();
        destroy();
    }

    private void showProgress(int progress) {
        if (progressBar != null) {
            progressBar.onProgress(progress);
        }
    }

    private class SolrirelWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return browserCallback.shouldOverrideUrl(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return browserCallback.shouldOverrideUrl(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
            showProgress(10);
            browserCallback.onPageStarted(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            showProgress(100);
            if (errorView != null) {
                errorView.setVisibility(loadFailed ? VISIBLE : GONE);
            }
            browserCallback.onPageFinished(view, url);
        }

        /** An untrusted certificate loads only when the user says so. */
        @Override
        public void onReceivedSslError(WebView view, final android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            if (!(getContext() instanceof Activity)) {
                handler.cancel();
                return;
            }
            PromptDialogs.showSslErrorDialog(getContext(), new PromptDialogs.OnSslErrorListener() {
                @Override
                public void onCancel() {
                    handler.cancel();
                }

                @Override
                public void onNegative() {
                    handler.cancel();
                }

                @Override
                public void onPositive() {
                    handler.proceed();
                }
            });
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request == null || request.isForMainFrame()) {
                loadFailed = true;
                if (errorView != null) {
                    errorView.setVisibility(VISIBLE);
                }
            }
        }
    }

    private class SolrirelWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            showProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            browserCallback.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            if (!(getContext() instanceof Activity)) {
                return false;
            }
            PromptDialogs.showJsAlertDialog(getContext(), null, message, result);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
            if (!(getContext() instanceof Activity)) {
                return false;
            }
            PromptDialogs.showJsConfirmDialog(getContext(), null, message, result);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
            if (getContext() instanceof Activity) {
                PromptDialogs.showGeolocationDialog((Activity) getContext(), origin, callback);
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            if (getContext() instanceof Activity) {
                PromptDialogs.showWebPermissionDialog((Activity) getContext(), request);
            } else {
                request.deny();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (!(getContext() instanceof Activity)) {
                return false;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            try {
                ((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                filePathCallback = null;
                return false;
            }
            return true;
        }
    }
}
