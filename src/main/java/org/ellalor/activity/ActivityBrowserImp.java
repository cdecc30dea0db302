/*
 * Concrete browser activity: start() launches the configured browser activity class with the page
 * address under "url", which BaseBrowser.parseIntent reads back, and createContentView supplies
 * the EllalorBrowserView that BaseBrowser drives.
 */
package org.ellalor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ActivityBrowserImp extends BaseBrowser {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivityProvider.getBrowserActivityClass());
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected View createContentView() {
        // Assigning the inherited webView field here is required, since BaseBrowser uses it right
        // after this returns.
        webView = new EllalorBrowserView(this);
        return webView;
    }
}
