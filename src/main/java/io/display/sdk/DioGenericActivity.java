// Stand-in for the display.io SDK's ad activity base (io.display.sdk.DioGenericActivity): the screen a
// bundled ad renders into; back closes it only once the ad allows closing, it tells the ad of orientation
// changes and restarts. Opened with a click URL ("clk"), it is the SDK's landing page: the bundled
// ExtrasLoader/ExtrasUpdater load the URL in a WebView under a progress bar, and the bundled
// DioWebViewClient follows its redirects until a store link, which it opens.
package io.display.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DioGenericActivity extends Activity {
    public interface OnOrientationChangeListener {
        void onOrientationChange(int orientation);
    }

    public abstract static class OnRestartListener {
        public abstract void onRestart();
    }

    private OnOrientationChangeListener orientationListener;
    private OnRestartListener restartListener;
    private boolean closable = true;
    private boolean closeEnabled;
    String appId;
    String cpnId;
    String loadingUrl;
    private WebView landingView;
    private ProgressBar progressBar;

    public void setOrientationListener(OnOrientationChangeListener listener) {
        this.orientationListener = listener;
    }

    public void setOnRestartListener(OnRestartListener listener) {
        this.restartListener = listener;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setCloseEnabled(boolean enabled) {
        this.closeEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLanding()) {
            closable = false;
            new Handler().post(new ExtrasLoader(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("clk")) {
            setIntent(intent);
            new Handler().post(new ExtrasUpdater(this, intent.getStringExtra("appId"), intent.getStringExtra("cpnId"), intent.getStringExtra("clk")));
        }
    }

    boolean isLanding() {
        return getIntent().hasExtra("clk");
    }

    /** An active landing page closes on back. */
    void setActive(boolean active) {
        setCloseEnabled(active);
    }

    void loadClickUrl(String url) {
        if (url == null) {
            finish();
            return;
        }
        processClickUrl(url);
    }

    void processClickUrl(String url) {
        if (landingView == null) {
            FrameLayout root = new FrameLayout(this);
            landingView = new WebView(this);
            landingView.getSettings().setJavaScriptEnabled(true);
            root.addView(landingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progressBar = new ProgressBar(this);
            root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            landingView.setWebViewClient(new DioWebViewClient(this, progressBar));
            setContentView(root);
        }
        progressBar.setVisibility(ProgressBar.VISIBLE);
        loadingUrl = url;
        landingView.loadUrl(url);
    }

    public int getCurrentOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationListener != null) {
            orientationListener.onOrientationChange(newConfig.orientation);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (restartListener != null) {
            restartListener.onRestart();
        }
    }

    @Override
    public void onBackPressed() {
        if (closable || closeEnabled) {
            super.onBackPressed();
        }
    }
}
