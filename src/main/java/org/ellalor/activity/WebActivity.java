/*
 * Activity that shows one EllalorBrowserView and loads the URL from its "url" intent extra. Before
 * loading, the JS host from the service locator is bound to the view's web view, both of its
 * clients and this Activity, then initialized. A listener set through EllalorWeb then replaces the
 * default page-call handler. Back presses walk web history before leaving the Activity.
 */
package org.ellalor.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.chaos.engine.js.bridge.JsHost;
import com.chaos.library.service.ServiceLocator;

import org.ellalor.account.core.ui.BaseActivity;

public class WebActivity extends BaseActivity {

    EllalorBrowserView browserView;

    private void setupWebView() {
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            // The host is bound and init is called before loadUrl, so its setup is in place when
            // the first page starts loading.
            JsHost jsHost = ServiceLocator.getInstance().get(JsHost.class);
            jsHost.setWebView(browserView.getWebView());
            jsHost.setWebChromeClient(browserView.getWebView().getSolrirelWebChromeClient());
            jsHost.setWebViewClient(browserView.getWebView().getSolrirelWebViewCient());
            jsHost.setActivity(this);
            jsHost.init();
            browserView.getWebView().loadUrl(url);

            if (EllalorWeb.jsCallGameListener != null) {
                browserView.getWebView().setCallback(EllalorWeb.jsCallGameListener);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (browserView != null && browserView.getWebView() != null) {
            // Back moves through web history while there is any; otherwise the Activity handles it
            // normally.
            if (browserView.getWebView().canGoBack()) {
                browserView.getWebView().goBack();

            } else {
                super.onBackPressed();

            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browserView = new EllalorBrowserView(this);
        setContentView(browserView);
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
