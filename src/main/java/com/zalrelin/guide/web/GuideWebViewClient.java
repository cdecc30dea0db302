/*
 * Controls navigation and load tracking for the guide WebView. Each page start launches a timeout
 * check and shows the progress bar, and each page finish marks the check finished and cancels it.
 * When link interception is on, mailto links open an email chooser and http or https links open
 * WebDetailActivity instead of loading in place, while pages matching the policy URL pattern stay
 * in the WebView. Once such a page starts, the next navigation is let through without any checks.
 */
package com.zalrelin.guide.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalrelin.core.FantasyUtils;
import com.zalrelin.guide.R;
import com.zalrelin.guide.activity.WebDetailActivity;

class GuideWebViewClient extends WebViewClient {
    private final boolean interceptLinks;
    private WebTimeoutController.ITimeOutCallback callback;
    private WebTimeoutController timeoutController;
    private ProgressBar progressBar;
    /**
     * true means navigations are checked; it is set false when a policy page starts and reset to
     * true by the next shouldOverrideUrlLoading call.
     */
    private boolean skipNextUrl = true;

    public GuideWebViewClient(boolean interceptLinks, WebTimeoutController controller, ProgressBar progressBar) {
        this.interceptLinks = interceptLinks;
        this.timeoutController = controller;
        this.callback = controller.getCallback();
        this.progressBar = progressBar;
    }

    private void sendEmail(Context context, String url) {
        String email = url.substring(7, url.length());

        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:"));
        data.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // NEW_TASK is required when the given context is not an Activity.
        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // do this so we only launch apps that handle ACTION_SENDTO (email
        // apps, hopefully)
        PackageManager manager = context.getPackageManager();
        if (manager != null) {
            // Shows the chooser only when some app can handle ACTION_SENDTO, otherwise a short
            // toast; a null PackageManager does neither.
            if (data.resolveActivity(manager) != null) {
                Intent chooser = Intent.createChooser(data, "Email via "
                        + FantasyUtils.getAppName(context));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            } else {
                Toast.makeText(context,
                        context.getString(R.string.no_email_app_installed_hint_str),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(this.timeoutController != null) {
            // Ends the background loop and cancels the task, so a page that finishes within the
            // limit never triggers the timeout callback.
            this.timeoutController.setFinished(true);
            this.timeoutController.onTimeout();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(this.timeoutController != null) {
            // Every page start, including the page loaded after a timeout, starts a fresh checker
            // and replaces the previous reference.
            this.timeoutController.execute();
        }
        super.onPageStarted(view, url, favicon);

        // 协议页面的下一次跳转不拦截；
        if (url.matches("^http://privacy-api.*.com/policy/uri.*")) {
            skipNextUrl = false;
        }

        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Lets exactly one navigation through after a policy page has started.
        if (!skipNextUrl) {
            // 此处重置，重新开始接受webView自动跳转；
            skipNextUrl = true;
            return false;
        }

        // With interception off, or when no URL can be read, the call goes to the default
        // WebViewClient behavior.
        if (interceptLinks && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (request != null && request.getUrl() != null) {
                Uri uri = request.getUrl();
                String url = uri.toString();
                // The dots in the pattern are unescaped and match any character, and only http
                // addresses match, not https.
                if (url.matches("^http://privacy-api.*.com/policy/uri.*")) {
                    return false;
                }
                Context context = view.getContext();
                if (url.startsWith("mailto:")) {
                    sendEmail(context, url);
                    // true stops the WebView from loading the link itself once it has been handed
                    // off.
                    return true;
                }

                if (url.startsWith("http://") || url.startsWith("https://")) {
                    WebDetailActivity.start(context, uri.toString());
                    return true;
                }
            }
        }
        // Other schemes, and any link when interception is off, get the default behavior.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Same handling as the WebResourceRequest overload for callers that pass the URL as a
        // string, except that policy pages go to the superclass instead of returning false.
        if (!skipNextUrl) {
            // 此处重置，重新开始接受webView自动跳转；
            skipNextUrl = true;
            return false;
        }

        if (interceptLinks) {
            if (!TextUtils.isEmpty(url)) {
                if (url.matches("^http://privacy-api.*.com/policy/uri.*")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                Context context = view.getContext();
                if (url.startsWith("mailto:")) {
                    sendEmail(context, url);
                    return true;
                }

                if (url.startsWith("http://") || url.startsWith("https://")) {
                    WebDetailActivity.start(context, url);
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
