/*
 * Standalone web detail screen, started through the static helpers, which pass the page URL and an
 * intercept flag as intent extras. onCreate sets up a toolbar with an up arrow, reads the extras
 * and builds a GuideWebView with this activity as its fallback target. It wires that wrapper into
 * the JsHost service before loading the URL. When onFallback is called, the offline layout
 * replaces the web view. The up arrow finishes the activity, and onDestroy releases the JS host.
 */
package com.zalrelin.guide.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.chaos.engine.js.bridge.JsHost;
import com.chaos.library.service.ServiceLocator;
import com.zalrelin.guide.R;
import com.zalrelin.guide.web.FallbackCallback;
import com.zalrelin.guide.web.GuideWebView;

public class WebDetailActivity extends AppCompatActivity implements FallbackCallback {
    private WebView webView;

    private LinearLayout offlineView;

    private String url;

    private JsHost jsEngine;

    /**
     * Stays true when the activity is launched without an intent or without the intercept extra.
     */
    private boolean interceptUrl = true;

    public static void start(Context context, String url) {
        // Plain start always turns URL interception on.
        startWithInterception(context, url, true);
    }

    public static void startWithInterception(Context context, String url, boolean interceptUrl) {
        Intent intent = new Intent();
        // The target is named by a string, so moving or renaming this class must update it here.
        intent.setClassName(context, "com.zalrelin.guide.activity.WebDetailActivity");
        intent.putExtra("extra_feature_info_page", url);
        intent.putExtra("extra_intercept_url", interceptUrl);
        context.startActivity(intent);
    }

    @Override
    public void onFallback() {
        // Swaps visibility only once the offline view has been found in onCreate; webView is
        // assumed set by then as well.
        if (offlineView != null) {
            offlineView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fantasy_feature_info_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.feature_info_page_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        webView = (WebView) findViewById(R.id.feature_info_web_view);
        offlineView = (LinearLayout) findViewById(R.id.offline_view);
        ProgressBar loading = (ProgressBar) findViewById(R.id.progress_terms_page_loading);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("extra_feature_info_page");
            interceptUrl = intent.getBooleanExtra("extra_intercept_url", true);
        }
        GuideWebView guideWebView = new GuideWebView(interceptUrl, webView, loading, this);
        // GuideWebView is given a null URL here, while the page itself is loaded directly further
        // down.
        guideWebView.setUrl(null);
        // 30 * 1000L gives a timeout of 30000 milliseconds.
        guideWebView.setTimeout(30 * 1000L);
        jsEngine = ServiceLocator.getInstance().getService(JsHost.class);
        jsEngine.attachWebView(webView);
        jsEngine.setChromeClient(guideWebView.getChromeClient());
        jsEngine.setViewClient(guideWebView.getViewClient());
        jsEngine.attachActivity(this);
        jsEngine.init();
        // With a missing or empty URL nothing is loaded, but the JS host is still initialised and
        // released as usual.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jsEngine != null) {
            jsEngine.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; every other item falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
