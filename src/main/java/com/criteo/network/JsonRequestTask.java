/*
 * Runs one JSON ad request on a background thread through NetworkRequest.requestJson, then routes
 * the outcome to the listener on the UI thread. A JSONObject is success, a ResponseError carries
 * its own code and message, and anything else becomes the MISCELLANEOUS error. Every error uses
 * DISPLAY_ALL. Finally finishRequest is called with the ad type and block listener.
 */
package com.criteo.network;

import android.os.AsyncTask;

import com.criteo.AdSdk;

import org.json.JSONObject;

/**
 * This class performs the JSON requests asynchronously
 */
class JsonRequestTask extends AsyncTask<Void, Void, Object> {

	final String requestUrl;
	final JSONObject params;
	final AdSdk.ADType adType;
	final NetworkRequest.OnNetworkRequestListener listener;
	final String requestId;
	final NetworkRequest.onBlockZoneIdListener blockListener;
	final NetworkRequest networkRequest;

	JsonRequestTask(NetworkRequest networkRequest, String requestUrl, JSONObject params, AdSdk.ADType adType, NetworkRequest.OnNetworkRequestListener listener, String requestId, NetworkRequest.onBlockZoneIdListener blockListener) {
		this.networkRequest = networkRequest;
		this.requestUrl = requestUrl;
		this.params = params;
		this.adType = adType;
		this.listener = listener;
		this.requestId = requestId;
		this.blockListener = blockListener;
	}

	@Override
	protected Object doInBackground(Void... arg0) {
		Object result = null;
		switch (1) {

		case 1:
			result = networkRequest.requestJson(requestUrl, params, adType);
			break;
		case 2:
			result = networkRequest.sendGetRequest(requestUrl);
			break;
		case 3:
			result = networkRequest.sendPostRequest(requestUrl, params);
			break;

		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		if (listener != null) {
			if (result instanceof JSONObject) {
				// A success resets the static errorCount shared through NetworkRequest, so later
				// failures are counted again from zero.
				NetworkRequest.errorCount = 0;
				listener.onSuccess((JSONObject) result, requestId);
			} else if (result instanceof NetworkRequest.ResponseError) {
				NetworkRequest.ResponseError error = (NetworkRequest.ResponseError) result;
				listener.onError(error.getCode(), error.getMessage(), requestId, NetworkRequest.DISPLAY_ALL);
			} else {
				// A null result or an unexpected type ends up here.
				listener.onError(NetworkRequest.ResponseError.MISCELLANEOUS
								.getCode(), NetworkRequest.ResponseError.MISCELLANEOUS
										.getMessage(), requestId, NetworkRequest.DISPLAY_ALL);
			}
		}

		// This runs after the listener callbacks and even when listener is null, so finishRequest
		// is reached for every completed request.
		networkRequest.finishRequest(adType, blockListener);
	}
}
