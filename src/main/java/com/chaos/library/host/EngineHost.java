package com.chaos.library.host;

import android.app.Activity;
import android.webkit.WebView;

import com.chaos.library.core.PluginConfig;

/** What the bridge engine is attached to: the page's web view, its activity and the engine. */
public interface EngineHost {
    Activity getActivity();

    WebView getWebView();

    PluginConfig getEngine();
}
