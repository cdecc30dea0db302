/*
 * Static hooks for a host app: an account plugin proxy, ignored when null, and the page-call
 * listener that WebActivity installs in place of the default.
 */
package org.ellalor.activity;

import androidx.annotation.Keep;

import org.ellalor.chaos.plugin.account.AccountPlugin;

/**
 * 暴露给别的引用去修改一些原本在webview 中的逻辑
 */
@Keep
public class EllalorWeb {
    public static JsCallGameListener jsCallGameListener;

    public static void setAccountPluginProxy(AccountPluginProxy proxy) {
        if (proxy != null) {
            AccountPlugin.configProxy(proxy);
        }
    }

    public static void setJsCallGameListener(DefJSCallGameImp listener) {
        jsCallGameListener = listener;
    }


}
