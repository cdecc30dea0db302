/*
 * Binds a host-provided WebView to the plugin bridge, and attach must run before anything else. It
 * enables JavaScript, installs BridgeChromeClient and TopicFragment as clients, builds the
 * MessageQueue and JsBridge, exposes ChaosJsApi as _nativeWindow, and starts the network monitor
 * when permission allows. Pages reach native code either through that interface or through prompt
 * strings decoded by dispatchJsCall, and both paths need the random token issued by the init
 * handshake. Injected URLs are tracked so chaos.js is added once per page URL, and refreshIfStale
 * clears web caches at most once a minute.
 */
package com.chaos.engine.js;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.chaos.engine.js.bridge.JsBridgeMode;
import com.chaos.engine.js.bridge.JsHost;
import com.chaos.library.JsBridge;
import com.chaos.library.MessageQueue;
import com.chaos.library.NetworkMonitor;
import com.chaos.library.PluginManager;
import com.chaos.library.core.PluginConfig;
import com.chaos.library.host.EngineHost;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class JsEngine extends PluginConfig {

	private final String logTag = "JSEngine";
	/**
	 * Package-private so ChaosScriptInjector can read its URL and inject into it. It is null until
	 * attach.
	 */
	WebView webView;

	private NetworkMonitor networkMonitor;
	private JsBridge jsExecutor = null;
	/**
	 * Maps a URL, with its fragment removed by ChaosScriptInjector, to whether chaos.js was
	 * loaded. Only true is ever stored.
	 */
	private HashMap<String, Boolean> injectedUrls = new HashMap<>();
	private JsHost host;
	/**
	 * Queue into which NetworkStatusListener pushes online and offline events. It is created in
	 * attach.
	 */
	MessageQueue nativeBridge;
	private final String execPrefix = "__jsExec__:";
	/**
	 * The init prefix does not start with execPrefix, since they differ right after "__jsExec_",
	 * so only one branch of dispatchJsCall can match a given string.
	 */
	private final String initPrefix = "__jsExec_init__:";
	/**
	 * Starting at 0 makes the first refreshIfStale call clear, because the delta is far beyond a
	 * minute.
	 */
	private long lastCheckTime = 0;
	/**
	 * Stays -1 until generateToken runs. nextInt yields 0 to Integer.MAX_VALUE-1, so verifyToken
	 * rejects every value before the handshake.
	 */
	private int token = -1;

	public JsEngine() {
		networkMonitor = new NetworkMonitor();
	}

	private void setChromeClient() {
		BridgeChromeClient client = new BridgeChromeClient(this, host.getChromeClient());
		webView.setWebChromeClient(client);
	}

	private void setWebClient() {
		TopicFragment userClient = new TopicFragment(this, host.getWebViewClient());
		webView.setWebViewClient(userClient);
	}

	private void configureSettings() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	}

	private void startMonitoring() {
		if (networkMonitor != null) {
			networkMonitor.resume(host.getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startMonitoring();
	}

	/**
	 * Before attach, webView is null and the call is silently dropped by the caught
	 * NullPointerException.
	 */
	public void loadUrl(String url) {
		try {
			webView.loadUrl(url);
		} catch (NullPointerException ignored) {
		}
	}

	public synchronized void clearInjectedUrls() {
		injectedUrls.clear();
	}

	/**
	 * Each handshake replaces the token, so calls still carrying the previous one fail afterwards.
	 */
	int generateToken() {
		token = new SecureRandom().nextInt(Integer.MAX_VALUE);
		return token;
	}

	/** A call counts only with the token the page took at its handshake. */
	boolean verifyToken(int value) {
		return token >= 0 && value == token;
	}

	public WebView getWebView() {
		return webView;
	}

	/** The page is gone: stop following the network. */
	public void detach() {
		networkMonitor.unregister();
	}

	public Activity getActivity() {
		return host.getActivity();
	}

	/**
	 * Posted to the UI thread because WebView's getUrl and loadUrl belong there, while init()
	 * arrives on a JavascriptInterface background thread.
	 */
	public void checkCurrentPage() {
		getActivity().runOnUiThread(new ChaosScriptInjector(this));
	}

	public void attach(EngineHost mediator, PluginManager pluginFactory) {
		this.host = (JsHost) mediator;

		webView = host.getWebView();

		configureSettings();
		setChromeClient();
		setWebClient();

		nativeBridge = new MessageQueue(this);
		nativeBridge.addBridgeMode(new JsBridgeMode());

		// The queue must reach pluginFactory before JsBridge is built from it below.
		pluginFactory.setMessageQueue(nativeBridge);

		jsExecutor = new JsBridge(pluginFactory);
		addJsInterface(webView, jsExecutor);

		// Without ACCESS_NETWORK_STATE no listener is registered, so online and offline events are
		// never queued.
		int permission = ContextCompat.checkSelfPermission(host.getActivity(), Manifest.permission.ACCESS_NETWORK_STATE);
		if (permission == PackageManager.PERMISSION_GRANTED) {
			startNetworkMonitor(host.getActivity());
		}
	}

	public boolean isInjected(String url) {
		if (injectedUrls.containsKey(url)) {
			return injectedUrls.get(url);
		} else {
			return false;
		}
	}

	@Override
	public void onClose() {
		if (host != null && host.getActivity() != null) {
			host.getActivity().finish();
		}
	}

	private void startNetworkMonitor(Context context) {
		networkMonitor.register(context, new NetworkStatusListener(this));
	}

	private void addJsInterface(WebView webView, JsBridge jsExecutor) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Log.i("JSEngine", "Disabled addJavascriptInterface() bridge " +
					"since Android version is old.");
			return;
		}
		webView.addJavascriptInterface(new ChaosJsApi(jsExecutor), "_nativeWindow");
	}

	public synchronized void markInjected(String url) {
		injectedUrls.put(url, true);
	}

	/**
	 * Example: defaultValue __jsExec__:[42,"h","a","c"] with token 42 calls
	 * jsExec("h","a",message,"c"). With token 7 it returns "". The result is null only when
	 * defaultValue matches neither prefix.
	 */
	public String dispatchJsCall(String url, String message, String defaultValue) {
		String response = null;
		if (defaultValue != null && defaultValue.length() > 3 && defaultValue.startsWith(execPrefix)) {
			String jsonString = defaultValue.substring(execPrefix.length());

			try {
				JSONArray jsonArray = new JSONArray(jsonString);
				if (!verifyToken(jsonArray.getInt(0))) {
					return "";
				}

				String handlerId = jsonArray.getString(1);
				String actionId = jsonArray.getString(2);
				String callbackId = jsonArray.getString(3);
				response = jsExecutor.jsExec(handlerId,
						actionId,
						message,
						callbackId);

				// Turning null into "" keeps BridgeChromeClient treating the prompt as handled.
				if (response == null) {
					response = "";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				response = "";
			}
		} else if (defaultValue != null && defaultValue.startsWith(initPrefix)) {
			// Handshake: the fresh token is returned as decimal text, which the page must send as
			// the first array element in later calls.
			resetBridge();
			String stringToken = "" + generateToken();
			response = stringToken;
		}

		return response;
	}

	/**
	 * Clears the web caches, at most once a minute.
	 */
	@Override
	public void refreshIfStale() {
		if (host == null || getActivity() == null) {
			return;
		}

		long currentTime = System.currentTimeMillis();
		long lastResumeCheckDelta = currentTime - lastCheckTime;
		// A negative delta, from the clock moving backwards, does not count as too soon. Example:
		// calls at 100000 and 130000 ms clear once, and a call at 160000 clears again.
		if (lastResumeCheckDelta >= 0 && lastResumeCheckDelta < 60000) {
			/* called too soon */
			return;
		}
		lastCheckTime = currentTime;

		// Clear cached content
		host.getActivity().runOnUiThread(new CacheClearTask(this));
	}
}
