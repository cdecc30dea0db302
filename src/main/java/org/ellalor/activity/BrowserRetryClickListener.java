/*
 * Click handler for the error view's retry control, attached by EllalorBrowserView; it asks the
 * web view to retry when one exists.
 */
package org.ellalor.activity;

import android.view.View;

class BrowserRetryClickListener implements View.OnClickListener{
    final EllalorBrowserView browserView;

    BrowserRetryClickListener(EllalorBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(View v) {
        if (browserView.webView != null) {
            browserView.webView.retry();
        }
    }
}
