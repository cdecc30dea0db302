/*
 * Web view client for ActivityBrowser. It drives the swipe-refresh spinner from page start and
 * finish. It sends every link navigation through UrlRouter.route, whose boolean decides whether
 * the web view loads the link itself. When a finished page is the Facebook dialog-close URL, it
 * steps back through history to the last page that does not resolve to Facebook.
 */
package org.ellalor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import org.ellalor.activity.util.UrlRouter;

import java.util.Locale;

class BrowserWebViewClient extends WebViewClient {
    final ActivityBrowser browser;

    BrowserWebViewClient(ActivityBrowser browser) {
        this.browser = browser;
    }

    // After the Facebook dialog closes, step back through history past the Facebook pages.
    private void handleFacebookClose(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("facebook.com/dialog/return/close")) {

            String resolvedUrl = UrlRouter.resolve(url);
            try {
                // The walk happens only when the resolved close URL still mentions facebook,
                // compared case-insensitively.
                if (!TextUtils.isEmpty(resolvedUrl) && resolvedUrl.toLowerCase(Locale.US).contains("facebook")) {
                    WebBackForwardList historyList = browser.webView.copyBackForwardList();

                    if (historyList != null && historyList.getSize() > 0) {
                        int step = 0;
                        String resolved = null;
                        // Scans backwards from the entry before the last, counting each step, and
                        // stops at the first entry whose resolved URL is non-empty and not
                        // Facebook; that entry is counted. Example: history [home, fb1, close] of
                        // size 3 checks i=1 (fb1, step 1), then i=0 (home, step 2, break), so
                        // goBackOrForward(-2) lands on home. If every earlier entry is Facebook,
                        // step ends at size minus 1.
                        for (int i = historyList.getSize() - 2; i >= 0; i--) {
                            WebHistoryItem item = historyList.getItemAtIndex(i);
                            step++;
                            if (item != null) {
                                Log.d("ExportedWebView", "onPageFinished: historyUrl:" + item.getUrl() + ",i:" + i);
                                resolved = UrlRouter.resolve(item.getUrl());
                                if (!TextUtils.isEmpty(resolved) && !resolved.toLowerCase().contains("facebook")) {
                                    break;
                                }
                            }
                        }

                        Log.d("ExportedWebView", "onPageFinished: step:" + step);

                        // step stays 0 only when the list holds a single entry, since the loop
                        // then never runs; goBack is used in that case.
                        if (step > 0) {
                            browser.webView.goBackOrForward(-step);
                        } else {
                            browser.webView.goBack();
                        }
                        return;
                    }

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Stops the spinner started in onPageStarted before any history walk runs.
        browser.refreshLayout.setRefreshing(false);
        handleFacebookClose(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        browser.refreshLayout.setRefreshing(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads defer to the same router; browser.context must be an Activity for the
        // cast to succeed.
        return UrlRouter.route((Activity) browser.context, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return UrlRouter.route((Activity) browser.context, url);
    }
}
