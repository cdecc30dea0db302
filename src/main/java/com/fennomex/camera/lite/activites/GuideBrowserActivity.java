/*
 * Guide browser screen that exposes a JavaScript bridge named act to its WebView. Page scripts
 * call gotoDeepLink, which opens the link through DeepLinkActivity with the guide list page as
 * source and then closes this screen.
 */
package com.fennomex.camera.lite.activites;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

public class GuideBrowserActivity extends ActivitiesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidToJs androidToJs = new AndroidToJs();
        mLiteBrowserView.getWebView().addJavascriptInterface(androidToJs, "act");

    }

    class AndroidToJs {

        @JavascriptInterface
        public void gotoDeepLink(String deepLink) {
            DeepLinkActivity.openDeepLink(GuideBrowserActivity.this,
                    deepLink, -1,
                    "guide_display_list_page", false);
            GuideBrowserActivity.this.finish();
        }
    }
}
