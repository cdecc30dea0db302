/*
 * Receives a WebView JavaScript evaluation result, casts it to String and hands it to
 * handleResult, which discards it.
 */
package io.display.sdk.mraid2;

import android.webkit.ValueCallback;

class JsEvalCallback implements ValueCallback {

    final InterstitialAd2 adView;

    JsEvalCallback(InterstitialAd2 adView) {
        this.adView = adView;
    }

    @Override
    public void onReceiveValue(Object o) {
        handleResult((String) o);
    }

    public void handleResult(String result) {
        // no-op
    }


}
