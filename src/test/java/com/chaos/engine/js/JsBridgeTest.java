package com.chaos.engine.js;

import android.app.Activity;
import android.content.Context;

import com.chaos.engine.js.bridge.JsHost;
import com.chaos.library.PluginBase;
import com.chaos.library.PluginCallback;
import com.chaos.library.PluginManager;
import com.chaos.library.config.PluginConfig;
import com.chaos.library.service.ServiceLocator;
import com.zalrelin.guide.jsapi.FantasyPlugin;
import com.zalrelin.guide.jsapi.JsNotifier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.solrirel.libexportedwebview.webview.SolrirelWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's call through the JS bridge reaches a native plugin, and its answer goes back. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    public static class EchoPlugin extends PluginBase {
        public EchoPlugin(Context context, PluginConfig config) {
            super(context, config);
        }

        @Override
        public String exec(String action, JSONObject params, PluginCallback callback) {
            callback.success(action + ":" + params.optString("text"));
            return "got " + params.optString("text");
        }
    }

    /** Joins the bridge's host to the page's web view and activity, as the web screen does. */
    static JsHost startHost(Activity activity, SolrirelWebView webView) {
        JsHost host = ServiceLocator.getInstance().getService(JsHost.class);
        host.attachWebView(webView);
        host.attachActivity(activity);
        host.attachWebViewClient(webView.getSolrirelWebViewCient());
        host.attachWebChromeClient(webView.getSolrirelWebChromeClient());
        host.init();
        return host;
    }

    @Test
    public void pageCallsAPlugin() {
        PluginManager.registerPlugin("echo", EchoPlugin.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SolrirelWebView webView = new SolrirelWebView(activity);
        activity.setContentView(webView);

        JsHost host = startHost(activity, webView);
        webView.loadUrl("file:///android_asset/index.html");

        JsEngine engine = (JsEngine) host.getEngine();
        assertNotNull(engine);
        // What chaos.js sends through prompt(): first the handshake, then a call.
        String token = engine.dispatchJsCall("file:///android_asset/index.html", "", "__jsExec_init__:");
        assertTrue(Integer.parseInt(token) >= 0);
        String now = engine.dispatchJsCall("file:///android_asset/index.html", "{\"text\":\"hi\"}",
                "__jsExec__:[" + token + ",\"echo\",\"say\",\"echo1\"]");
        assertEquals("got hi", now);
        ShadowLooper.idleMainLooper();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertEquals("window.chaos&&chaos.callbackFromNative(\"echo1\",\"OK\",\"say:hi\",false);", script);
        host.destroy();
    }

    /** A script that never took the bridge's token sends a call: it reaches no plugin. */
    @Test
    public void callWithoutTheTokenReachesNoPlugin() {
        PluginManager.registerPlugin("echo", EchoPlugin.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SolrirelWebView webView = new SolrirelWebView(activity);
        activity.setContentView(webView);
        JsHost host = startHost(activity, webView);
        JsEngine engine = (JsEngine) host.getEngine();
        engine.dispatchJsCall("file:///android_asset/index.html", "", "__jsExec_init__:");
        String now = engine.dispatchJsCall("file:///android_asset/index.html", "{\"text\":\"hi\"}",
                "__jsExec__:[\"echo\",\"say\",\"echo1\"]");
        assertEquals("", now);
        host.destroy();
    }

    /** The guide's page calls a method that answers nothing with a wrong argument: it hears of the failure. */
    @Test
    public void voidCallWithWrongParamsAnswersWithAnError() {
        PluginManager.registerPlugin("fantasy", FantasyPlugin.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SolrirelWebView webView = new SolrirelWebView(activity);
        activity.setContentView(webView);
        JsHost host = startHost(activity, webView);
        JsEngine engine = (JsEngine) host.getEngine();
        String token = engine.dispatchJsCall("file:///android_asset/index.html", "", "__jsExec_init__:");
        // setScrollEnd needs its scrollEnd flag.
        String now = engine.dispatchJsCall("file:///android_asset/index.html", "{\"name\":\"terms\"}",
                "__jsExec__:[" + token + ",\"fantasy\",\"setScrollEnd\",\"end1\"]");
        assertEquals("", now);
        ShadowLooper.idleMainLooper();
        assertEquals("window.chaos&&chaos.callbackFromNative(\"end1\",\"ERROR\",\"setScrollEnd failed in JsApi\",false);",
                shadowOf(webView).getLastEvaluatedJavascript());
        host.destroy();
    }

    /** Every observer of the guide's page hears its scroll end, also when one stops observing as it hears it. */
    @Test
    public void scrollEndReachesAnObserverAfterOneThatLeaves() {
        final JsNotifier notifier = new JsNotifier();
        final List<String> heard = new ArrayList<>();
        notifier.addObserver(new Observer(heard, "leaves") {
            @Override
            public void onPageScrollToEnd(String name, boolean scrollEnd) {
                super.onPageScrollToEnd(name, scrollEnd);
                notifier.removeObserver(this);
            }
        });
        notifier.addObserver(new Observer(heard, "stays"));
        notifier.pageScrollToEnd("terms", true);
        assertEquals("[leaves terms, stays terms]", heard.toString());
    }

    static class Observer implements JsNotifier.JsCallback {
        final List<String> heard;
        final String who;

        Observer(List<String> heard, String who) {
            this.heard = heard;
            this.who = who;
        }

        @Override
        public void onOptionChanged(String name, String itemId, String selected) {
        }

        @Override
        public void onPageScrollToEnd(String name, boolean scrollEnd) {
            heard.add(who + " " + name);
        }
    }
}
