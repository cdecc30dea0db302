/*
 * Runnable posted through the web client's handler that marks the activity active and removes the
 * progress bar from the layout with View.GONE.
 */
package io.display.sdk;

import android.view.View;

/**
 * Hide progressbar
 */
class ProgressHider implements Runnable {
    final DioWebViewClient webClient;

    ProgressHider(DioWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void run() {
        this.webClient.activity.setActive(true);
        this.webClient.progressBar.setVisibility(View.GONE);
    }
}
