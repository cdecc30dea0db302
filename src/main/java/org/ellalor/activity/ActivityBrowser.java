/*
 * Deprecated FrameLayout that inflates a pull-to-refresh layout holding an ActivityWebView and
 * wires it up with the page client, a BrowserInitializer call, a DefJSCallGameImp bridge callback
 * and a refresh listener. Both constructors store the context before initViews, which needs it for
 * inflation.
 */
package org.ellalor.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.ellalor.activity.util.BrowserInitializer;

@Deprecated
public class ActivityBrowser extends FrameLayout {
    Context context;

    SwipeRefreshLayout refreshLayout;
    ActivityWebView webView;

    /**
     * Field initializers run after super() returns but before the rest of the constructor body, so
     * this client already exists when initViews installs it.
     */
    public WebViewClient webViewClient = new BrowserWebViewClient(this);

    public ActivityBrowser(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(context).inflate(R.layout.aty_screen_browser, this);

        // The casts require the layout's refresh_layout and screen_web views to be these types;
        // otherwise inflation setup throws ClassCastException.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);

        webView = (ActivityWebView) findViewById(R.id.screen_web);
        webView.setWebViewClient(webViewClient);

        BrowserInitializer.init(context);

        webView.setCallback(new DefJSCallGameImp());

        refreshLayout.setOnRefreshListener(new BrowserRefreshListener(this));
    }

    public ActivityWebView getWebView() {
        return webView;
    }

    public ActivityBrowser(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
}
