/*
 * Checks the transport outcome and, on success, reads the server's error_code and error_msg, then
 * hands them with the whole JSON to onApiResult.
 */
package com.w.sdk.push.response;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Handles json results of http request.
 */
public abstract class JsonResponseHandler extends PushResponseHandler {

	public JsonResponseHandler(Context context) {
		super(context);
	}

	/**
	 * @param successful false if transport error
	 */
	@Override
	public void onResult(boolean successful, PushException transportError, JSONObject serverResponse, Bundle extras) {
		// A transport failure goes to onException with the error it came with.
		if (!successful) {
			onException(transportError);
		} else {
			try {
				// A missing field, a non-numeric error_code or a null response throws and goes to
				// onException, as does any throw from onApiResult. For example, {"error_code":0}
				// alone fails on error_msg.
				int errorCode = serverResponse.getInt("error_code");
				String errorMsg = serverResponse.getString("error_msg");
				this.onApiResult(errorCode, errorMsg, serverResponse, extras);
			} catch (Exception e) {
				onException(e);
			}
		}
	}

	public Context getContext() {
		return context;
	}

	public abstract void onApiResult(int errorCode, String msg, JSONObject response, Bundle extras);
}
