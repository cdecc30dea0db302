/*
 * Exposes the bridge to page JavaScript via addJavascriptInterface. exec checks the caller's token
 * against JsEngine and then hands the call to JsBridge.jsExec, while init asks the engine to
 * inject the page script on the UI thread.
 */
package com.chaos.engine.js;

import android.webkit.JavascriptInterface;

import com.chaos.library.JsBridge;

import org.json.JSONException;

public class ChaosJsApi implements JsApi {

	private final String bridgeName = "ChaosExposedJsApi";
	private final JsBridge delegate;

	public ChaosJsApi(JsBridge jsMediator) {
		this.delegate = jsMediator;
	}

	@JavascriptInterface
	public String exec(int token,
			String handlerId,
			String actionId,
			String dataJson,
			String callbackId) throws JSONException, IllegalAccessException {
		JsEngine engine = (JsEngine) delegate.getPluginManager().getWebView().getEngine();
		// Checked before delegation, so no handler runs for a wrong or pre-handshake token.
		if (!engine.verifyToken(token)) {
			throw new IllegalAccessException("wrong bridge token");
		}
		return delegate.jsExec(handlerId,
				actionId,
				dataJson,
				callbackId);
	}

	@JavascriptInterface
	public String init() throws JSONException, IllegalAccessException {
		JsEngine engine = (JsEngine) delegate.getPluginManager().getWebView().getEngine();
		engine.checkCurrentPage();
		return "";
	}
}
