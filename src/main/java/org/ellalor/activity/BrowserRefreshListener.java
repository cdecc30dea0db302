/*
 * Pull-to-refresh handler that reloads the browser's web view; the spinner is stopped by
 * BrowserWebViewClient when the page finishes.
 */
package org.ellalor.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class BrowserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityBrowser browser;

    BrowserRefreshListener(ActivityBrowser activity) {
        browser = activity;
    }

    @Override
    public void onRefresh() {
        browser.webView.reload();
    }
}
