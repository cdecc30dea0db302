/*
 * Shared base for full-screen web pages. onCreate inflates the subclass layout and finds the web
 * view, operation bar and progress bar by fixed ids. It wraps them in a GuideWebView with a
 * 30-second timeout, hands the web view and that wrapper's clients to the JsHost service, and then
 * loads getUrl(). A HomeKeyReceiverHolder logs Home and recent-apps presses as page events under
 * getPageName(). onDestroy releases the JS host and unregisters the receiver.
 */
package com.zalrelin.guide.activity;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chaos.engine.js.bridge.JsHost;
import com.chaos.library.service.ServiceLocator;
import com.zalrelin.core.event.EventLogger;
import com.zalrelin.guide.R;
import com.zalrelin.guide.view.OperationBar;
import com.zalrelin.guide.web.GuideWebView;

public abstract class FantasyWebActivity extends Activity implements HomeKeyReceiverHolder.OnHomePressedListener {

    protected WebView webView;
    protected OperationBar operationBar;
    private int screenWidth;
    private int screenHeight;
    private JsHost jsEngine;
    private HomeKeyReceiverHolder homeKeyReceiver;


    protected abstract int getLayoutResId();

    protected abstract String getUrl();

    protected Point getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    @Override
    public void onLongHomePressed() {
        EventLogger.logPageEvent(getPageName(), "press_long_home");
    }

    @Override
    public void onHomePressed() {
        EventLogger.logPageEvent(getPageName(), "press_home");
    }

    protected abstract String getPageName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        Point size = getScreenSize();
        screenWidth = size.x;
        screenHeight = size.y;
        // Every subclass layout must contain web_view, operation_bar and
        // progress_terms_page_loading, or these casts and later calls fail.
        webView = (WebView) findViewById(R.id.web_view);
        operationBar = (OperationBar) findViewById(R.id.operation_bar);
        ProgressBar loading = (ProgressBar) findViewById(R.id.progress_terms_page_loading);

        GuideWebView guideWebView = new GuideWebView(true, webView, loading);
        // 30 * 1000L is 30000 milliseconds, kept as a long.
        guideWebView.setTimeout(30 * 1000L);
        guideWebView.setUrl(getUrl());
        // The JS host uses GuideWebView's chrome and view clients, so that wrapper's timeout and
        // loading handling apply to this web view; init runs before the page load starts.
        jsEngine = ServiceLocator.getInstance().getService(JsHost.class);
        jsEngine.attachWebView(webView);
        jsEngine.setChromeClient(guideWebView.getChromeClient());
        jsEngine.setViewClient(guideWebView.getViewClient());
        jsEngine.attachActivity(this);
        jsEngine.init();
        webView.loadUrl(getUrl());
        homeKeyReceiver = new HomeKeyReceiverHolder(this);
        homeKeyReceiver.register();
        // The listener is set after registering; a broadcast arriving in between is dropped,
        // because the receiver skips a null listener.
        homeKeyReceiver.setOnHomePressedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where onCreate stopped before these fields were assigned.
        if (jsEngine != null) {
            jsEngine.release();
        }
        if (homeKeyReceiver != null) {
            homeKeyReceiver.unregister();
        }
    }

}
