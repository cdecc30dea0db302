package com.dalrezo.message;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A message whose body is a web address: the page, under the message's title. Opened from the
 * list with the message's id.
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Message message = MessageDatabase.getInstance().getMessage(getIntent().getIntExtra("mes_center_id", -1));
        if (message == null) {
            finish();
            return;
        }
        WebView webView = (WebView) findViewById(Util.getViewId(this, "mes_center_webview"));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(message.getBody());
    }

    @Override
    public void onBackPressed() {
        MessageAnalytics analytics = MessageCenter.get(this).getMessageAnalytics();
        if (analytics != null) {
            analytics.trackExitDetailActivity(fromNoti);
        }
        super.onBackPressed();
    }

    @Override
    protected int layoutId() {
        return Util.getLayoutId(this, "mes_center_activity_detail");
    }

    @Override
    protected String toolbarTitle() {
        return getIntent().getStringExtra("mes_center_title");
    }
}
