/*
 * Mirrors WebView load progress onto the owner's progress bar, if there is one.
 */
package com.zalrelin.guide.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final GuideWebView owner;

    ProgressChromeClient(GuideWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.owner.progressBar != null) {
            this.owner.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                // At 100 the bar is hidden 450 ms later, so the full bar stays visible briefly;
                // each report of 100 posts another hider.
                this.owner.handler.postDelayed(new ProgressHider(this), 450);
            }
        }
    }
}
