/*
 * Receives evaluateJavascript results for JsBridgeCaller, casts each one to a string and passes it
 * to onResultString, whose body is empty.
 */
package org.ellalor.activity;

import android.webkit.ValueCallback;

class JsResultCallback implements ValueCallback {


    final JsBridgeCaller owner;

    JsResultCallback(JsBridgeCaller jsBridgeCaller) {
        owner = jsBridgeCaller;
    }

    @Override
    public void onReceiveValue(Object o) {
        onResultString((String) o);
    }


    public void onResultString(String json) {

    }
}
