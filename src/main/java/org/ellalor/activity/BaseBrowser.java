/*
 * Base activity for browser pages whose subclass supplies the content view. onCreate reads the
 * "url" extra, builds the view, applies intent settings, attaches the inner web view and its
 * clients to the JsHost service, starts it, loads the page and reads the login switch. Pause and
 * resume reach the web view only when that switch was on, and onDestroy clears the pending id and
 * releases the web view.
 */
package org.ellalor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chaos.engine.js.bridge.JsHost;
import com.chaos.library.service.ServiceLocator;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.session.AccountSession;

public abstract class BaseBrowser extends Activity {
    protected String url;
    /**
     * Must be assigned by createContentView; onCreate and setupFromIntent dereference it right
     * after.
     */
    protected EllalorBrowserView webView;

    /**
     * Read once at the end of onCreate from WebGlobalConfig; false until then.
     */
    protected boolean webEnabled = false;

    private void setupFromIntent() {
        if (getIntent() != null) {
            // The "active_id" extra, -1 when absent, becomes JsBridgeCaller's pending id and the
            // logged source, and is cleared back to -1 in onDestroy.
            int activeId = getIntent().getIntExtra("active_id", -1);
            JsBridgeCaller.getInstance().setPendingId(activeId);

            if (AccountManager2.getAccountHandler() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("name_s", "AT_page_screen_web");
                bundle.putString("flag_s", AccountSession.isLoggedIn(this) ? "login" : "unLogin");
                bundle.putString("from_source_s", String.valueOf(activeId));
                AccountManager2.getAccountHandler().log(67240565, bundle);
            }

            // A globally set listener replaces the web view's bridge callback; when none is set
            // the existing callback stays.
            if (EllalorWeb.jsCallGameListener != null){
                webView.getWebView().setCallback(EllalorWeb.jsCallGameListener);
            }
        }
    }

    protected void parseIntent(Intent intent) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(webView != null){
            webView.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the web view has history, the press is consumed and the activity stays open.
        if (webView != null && webView.canGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        // The content view must exist before setupFromIntent and the JsHost calls below, which all
        // use webView.
        setContentView(createContentView());
        setupFromIntent();
        JsHost jsHost = ServiceLocator.getInstance().getService(JsHost.class);
        jsHost.attachWebView(webView.getWebView());
        jsHost.attachChromeClient(webView.getWebView().getSolrirelWebChromeClient());
        jsHost.attachWebViewClient(webView.getWebView().getSolrirelWebViewCient());
        jsHost.attachActivity(this);
        jsHost.start();
        // The page loads only after every part is attached to JsHost and it has been started.
        loadPage();
        webEnabled = WebGlobalConfig.getInstance(getApplication()).isLoginSwitchOn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JsBridgeCaller.getInstance().setPendingId(-1);
        if(webView != null) {
            webView.getWebView().release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webEnabled) {
            webView.getWebView().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webEnabled) {
            webView.getWebView().onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void loadPage() {
        webView.getWebView().loadUrl(url);
    }

    protected abstract View createContentView();
}
