/*
 * Calls onReady on the ad attached to the web view that owns the given client, when run from a
 * handler.
 */
package io.display.sdk.mraid;

class ReadyNotifier implements Runnable {

    final MraidWebView.MraidWebViewClient webViewClient;

    ReadyNotifier(MraidWebView.MraidWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void run() {
        webViewClient.getMraidWebView().mraidAd.onReady();
    }
}
