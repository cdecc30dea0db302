/*
 * Hosts MRAID ad HTML in a WebView whose client feeds page and request events back to the attached
 * ad. attachMraidAd must run before content loads, since it creates the handler and bridge that
 * request interception uses. loadHtml then enables JavaScript and loads the page with the asset
 * folder as base URL. Requests for mraid.js are answered from a bundled script. An http, https or
 * file request while the ad is not loaded marks it loading and schedules onReady, and link
 * navigation goes to an external listener instead of loading in the view.
 */
package io.display.sdk.mraid;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.Patterns;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * WebView that hosts MRAID ad content and exposes the MRAID bridge to its scripts.
 */
public class MraidWebView extends WebView {

    /**
     * Package-private so ReadyNotifier can reach the ad through the client.
     */
    MraidBridge.MraidAd mraidAd;
    private ArrayList<PageFinishedListener> pageFinishedListeners;
    private ExternalUrlClickListener externalUrlClickListener;
    /**
     * Created in attachMraidAd and shared by the bridge and the client.
     */
    private Handler handler;

    public MraidWebView(Context context) {
        super(context);

        setWebViewClient(new MraidWebViewClient());
        pageFinishedListeners = new ArrayList<PageFinishedListener>();
    }

    public void setExternalUrlClickListener(MraidWebView.ExternalUrlClickListener clickListener) {
        externalUrlClickListener = clickListener;
    }

    public void attachMraidAd(MraidBridge.MraidAd mraidAd) {
        this.mraidAd = mraidAd;
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the main thread.
        handler = new Handler();
        // Page scripts reach the bridge under the name mraidHostBridge.
        addJavascriptInterface(new MraidBridge(handler, mraidAd), "mraidHostBridge");
    }

    public void loadHtml(String rawHtml) {
        getSettings().setJavaScriptEnabled(true);
        // The HTML first passes through injectScript; the asset base URL is what onPageFinished
        // looks for when recognising the ad page.
        loadDataWithBaseURL(
                "file:///android_asset/",
                OpenMeasurementManager.getInstance().injectScript(rawHtml),
                "text/html", "utf-8", null);
    }

    public void addPageFinishedListener(PageFinishedListener listener) {
        pageFinishedListeners.add(listener);
    }

    public interface PageFinishedListener {
        void onPageLoaded();
    }

    public interface ExternalUrlClickListener {
        void onExternalUrlClick(String url);
    }

    class MraidWebViewClient extends WebViewClient {

        private MraidWebViewClient() {
        }

        MraidWebView getMraidWebView() {
            return MraidWebView.this;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Listeners fire only for URLs containing the asset base that Patterns.WEB_URL does
            // not match as a whole; other pages are ignored.
            if (!Patterns.WEB_URL.matcher(url).matches() &&
                    url.contains("file:///android_asset/")) {
                for (PageFinishedListener listener : pageFinishedListeners) {
                    listener.onPageLoaded();
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The error is reported with the page URL, and the load is cancelled instead of
            // proceeding.
            mraidAd.reportError(error.toString(), view.getUrl());
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull String url) {
            Uri requestUrl = Uri.parse(url);
            // Null for URLs without a path, which the mraid.js check below guards against.
            String path = requestUrl.getLastPathSegment();
            // Runs for each matching request until isLoaded turns true; onReady is posted to the
            // handler because this callback runs on a WebView background thread.
            if (!mraidAd.isLoaded() && (url.contains("http")
                    || url.contains("https:")
                    || url.contains("file:"))) {
                mraidAd.setLoading(true);
                handler.post(new ReadyNotifier(this));
            }

            // check to see if the script being loaded is the fallback script
            if (url.contains("fallback.js") && !mraidAd.isFallbackLoaded()) {
                mraidAd.setFallbackLoaded(true);
            }

            // requests for mraid.js are served from the bundled script
            if (Build.VERSION.SDK_INT >= 11 && path != null && path.matches("(?i:mraid.js)")) {

                // The match ignores case, and its unescaped dot matches any character; the body is
                // streamed from the classpath resource /scripts/mraid.js.
                return new WebResourceResponse(
                        "text/javascript",
                        "UTF-8",
                        getClass().getResourceAsStream("/scripts/mraid.js")
                );
            } else {
                // All other requests load normally.
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        @TargetApi(1)
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // navigation is handed to the external url listener instead of the WebView
            if (externalUrlClickListener != null) {
                externalUrlClickListener.onExternalUrlClick(url);
            }
            // Returning true stops the WebView from loading the URL itself, even when no listener
            // is set.
            return true;
        }

        /**
         * The API 24 overload does the same with the request's URL.
         */
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // navigation is handed to the external url listener instead of the WebView
            if (externalUrlClickListener != null) {
                externalUrlClickListener.onExternalUrlClick(request.getUrl().toString());
            }
            return true;
        }


    }


}
