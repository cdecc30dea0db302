/*
 * Process-wide holder of one web view and one JavaScript function call, used to push data into a
 * page. The function is stored as a javascript: URL, and execute puts the data in as its argument
 * and runs it on the stored web view. execute does nothing until both setWebView and
 * setScriptFunction have been called, and reset clears both.
 */
package org.ellalor.activity;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

public class JsBridgeCaller {
    private JsBridgeCaller() {
        pendingId = -1;
    }

    public static JsBridgeCaller getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the single instance is created when getInstance first loads this class.
     */
    static class InstanceHolder {
        public static JsBridgeCaller instance = new JsBridgeCaller();
    }


    private int pendingId;
    private String script;
    private WebView webView;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void reset() {
        webView = null;
        script = null;
    }


    public void setScriptFunction(String func) {
        if (TextUtils.isEmpty(func)) {
            return;
        }
        // A bare name like "onLogin" becomes "javascript:onLogin()"; a name already ending in ")"
        // is kept as given, such as "onLogin(1)".
        if (!func.endsWith(")")) {
            script = "javascript:" + func + "()";
        } else {
            script = "javascript:" + func;

        }
    }

    public void execute(String data) {

        if (TextUtils.isEmpty(script)) {
            return;
        }

        // Pass the data as the argument of the stored function call.
        String js = script;
        if (!TextUtils.isEmpty(data)) {
            CharSequence wrapData = TextUtils.concat("(", data, ")");
            String d = wrapData.toString();
            // Replaces every "()" in the script, so "javascript:onLogin()" with data 123 becomes
            // "javascript:onLogin(123)". The data is inserted as-is, so string data needs its own
            // quotes; a script without "()" runs unchanged.
            js = script.replace("()", d);
        }


        WebView view = webView;
        if (view == null) {
            return;
        }

        if (view instanceof ActivityWebView) {
            ((ActivityWebView) view).evaluateScript(js);
        } else {
            // Platforms without evaluateJavascript fall back to loading the javascript: URL, which
            // returns no result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(js, new JsResultCallback(this));
            } else {
                view.loadUrl(js);
            }
        }

    }

    /**
     * Returns this so calls can be chained.
     */
    public JsBridgeCaller setPendingId(int pendingId) {
        this.pendingId = pendingId;
        return this;
    }
}
