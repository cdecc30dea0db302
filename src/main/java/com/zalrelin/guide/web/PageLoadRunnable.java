/*
 * Runs on the main thread after a load timeout: it reloads the owner's url, or calls the fallback
 * when url is empty, and in both cases hides the progress bar.
 */
package com.zalrelin.guide.web;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

class PageLoadRunnable implements Runnable {
    final GuideWebView owner;
    PageLoadRunnable(GuideWebView owner) {
        this.owner = owner;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.owner.url)) {
            this.owner.webView.loadUrl(this.owner.url);
        } else if (this.owner.fallback != null) {
            this.owner.fallback.onFallback();
        }

        if (this.owner.progressBar != null) {
            this.owner.progressBar.setVisibility(View.GONE);
        }
    }
}
