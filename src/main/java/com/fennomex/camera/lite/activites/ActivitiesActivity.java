/*
 * Shows a web page in an embedded browser view with an optional title bar, taking the title, URL
 * and title-bar flag from the launching intent. A JsHost bridge from the service locator is
 * attached to the web view, this activity and the view's two clients, then initialised, and only
 * after that is the URL loaded. Back presses go to the web view first, activity results are
 * forwarded to it, and the bridge is destroyed with the activity.
 */
package com.fennomex.camera.lite.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chaos.engine.js.bridge.JsHost;
import com.chaos.library.service.ServiceLocator;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.common.util.ActivityHelper;

import app.share.SocialLinks;

import org.ellalor.activity.EllalorBrowserView;
import org.solrirel.libexportedwebview.webview.BrowserCallback;
import org.solrirel.libexportedwebview.webview.SolrirelWebView;

public class ActivitiesActivity extends BaseActivity {
    private JsHost jsBridge = null;
    private boolean displayTitleBar;
    @BindView(R.id.lite_browser_view)
    org.ellalor.activity.EllalorBrowserView mLiteBrowserView;
    @BindView(R.id.title_bar_layout)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.titlebar_text)
    TextView mTitleView;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("extra_title");
        url = getIntent().getStringExtra("extra_url");
        // Defaults to true, so a caller must pass false to hide the title bar.
        displayTitleBar = getIntent().getBooleanExtra("display_title_bar", true);
        initWebView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initWebView() {
        // When the flag is false nothing changes here, and the bar keeps the visibility set in the
        // layout.
        if (displayTitleBar) {
            mTitleBarLayout.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        SolrirelWebView webView = mLiteBrowserView.getWebView();
        // The bridge is fetched from the locator rather than created here, and kept in a field so
        // onDestroy can release it.
        jsBridge = ServiceLocator.getInstance().getService(JsHost.class);
        webView.setBrowserCallback(new WebPageClient(this));
        JsHost jsHost = jsBridge;
        jsHost.attachWebView(webView);
        jsHost.attachActivity(this);
        jsHost.attachWebViewClient(webView.getSolrirelWebViewCient());
        jsHost.attachWebChromeClient(webView.getSolrirelWebChromeClient());
        // init follows all four attach calls, and loadUrl follows init, so the page never starts
        // loading before the bridge is set up.
        jsHost.init();
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only while the browser view still has a web view.
        if (mLiteBrowserView.getWebView() != null) {
            mLiteBrowserView.getWebView().onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.titlebar_left)
    void onBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The web view consumes the back press while it can navigate back
        if (mLiteBrowserView.getWebView().handleBack()) {
            return;
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.onActivityDestroyed(this);
        // jsBridge stays null until initWebView assigns it, so this check covers a destroy that
        // happens before then.
        if (jsBridge != null) {
            jsBridge.destroy();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.screen_activities;
    }

    private static class WebPageClient extends BrowserCallback {

        Context context;
        public WebPageClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrl(WebView view, String url) {
            // A URL from which an Instagram user name can be extracted opens that profile and is
            // reported as handled; any other URL gets the default handling.
            String user = SocialLinks.extractInstagramUser(url);
            if (!TextUtils.isEmpty(user)) {
                SocialLinks.openInstagram(context, user);
                return true;
            }
            return super.shouldOverrideUrl(view, url);
        }
    }
}
