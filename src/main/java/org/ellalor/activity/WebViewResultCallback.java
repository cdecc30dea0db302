/*
 * Value callback tied to an ActivityWebView; it casts each result to a string and passes it to
 * onResultString, whose body is empty.
 */
package org.ellalor.activity;

import android.webkit.ValueCallback;

class WebViewResultCallback implements ValueCallback {

    final ActivityWebView webView;
    WebViewResultCallback(ActivityWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(Object o) {
        String value = (String) o;
        onResultString(value);
    }


    public void onResultString(String json) {
    }
}
