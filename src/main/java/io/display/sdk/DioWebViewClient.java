package io.display.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView client tracking the redirect path of a click
 */
class DioWebViewClient extends WebViewClient {
    final DioGenericActivity activity;
    final ProgressBar progressBar;

    Handler handler = new Handler();

    // runnable for progressbar hiding
    Runnable hideProgressTask = new ProgressHider(this);

    int pageCount = 0;
    /**
     * redirTime in each history entry is the gap from this value, so a page starting 300 ms after
     * the previous event is logged with 300.
     */
    long lastEventTime = System.currentTimeMillis();
    JSONArray history = new JSONArray();
    /**
     * Set when handleUrl intercepts a market URL, or by onPageFinished when the finished page is a
     * store link containing appId.
     */
    boolean marketRedirect = false;

    /**
     * Once set, onPageStarted and onPageFinished return at once, so nothing after the store launch
     * is logged.
     */
    boolean marketOpened = false;
    String currentUrl = null;

    String finishedUrl = null;

    DioWebViewClient(DioGenericActivity activity, ProgressBar bar) {
        super();
        this.activity = activity;
        this.progressBar = bar;
    }

    private boolean handleUrl(WebView webView, String url) {
        if (url != null) {
            if (url.matches(".*://play.google.com.*")) {
                url = url.replaceFirst(".*://play.google.com/.*/details", "market://details");
            }

            this.currentUrl = url;

            if (url.startsWith("market://")) {
                this.handler.removeCallbacks(this.hideProgressTask);

                try {
                    this.marketOpened = true;
                    this.finishedUrl = url;
                    marketRedirect = true;
                    // Skips logging when onPageStarted already recorded this URL last; with an
                    // empty history this lookup throws and the method returns false.
                    if (!this.history.getJSONObject(this.history.length() - 1).getString("url").equals(url)) {
                        this.pageCount++;
                        long currTime = System.currentTimeMillis();
                        this.history.put(new JSONObject().put("url", url).put("redirTime", currTime - this.lastEventTime));
                        this.lastEventTime = currTime;
                    }

                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    this.activity.finish();
                    this.handler.post(this.hideProgressTask);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        if (this.marketOpened) return;
        // Ignores finishes for URLs other than the last one seen by handleUrl.
        if (this.currentUrl != null && !this.currentUrl.equals(s)) return;

        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult == null) return;
        if (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) return;

        this.finishedUrl = s;
        this.marketRedirect = (s.matches(".*://play.google.com.*") || s.startsWith("market://")) &&
                s.matches(".*" + this.activity.appId + ".*");

        // loadingUrl holds the most recently started URL, so only the latest page in a redirect
        // chain schedules the hide, 1500 ms later.
        if (s.equals(this.activity.loadingUrl)) {
            this.handler.postDelayed(this.hideProgressTask, 1500);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
        if (this.marketOpened) return;
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        // Only starts with an unknown hit-test type are counted, but every start is appended to
        // history.
        if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE)
            ++this.pageCount;

        this.activity.loadingUrl = s;
        long currTime = System.currentTimeMillis();
        try {
            this.history.put(new JSONObject().put("url", s).put("redirTime", currTime - this.lastEventTime));
        } catch (JSONException ignored) {}

        this.lastEventTime = currTime;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView wv, String url) {
        return handleUrl(wv, url);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView wv, WebResourceRequest request) {
        return handleUrl(wv, request.getUrl().toString());
    }
}
