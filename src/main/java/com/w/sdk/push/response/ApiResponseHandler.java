/*
 * Forwards JsonResponseHandler's two outcomes, a parsed API result and an exception, to the
 * handleApiResult and handleException methods that subclasses implement, with the arguments
 * unchanged.
 */
package com.w.sdk.push.response;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Handles json results of http request.
 */
public abstract class ApiResponseHandler extends JsonResponseHandler {

	public ApiResponseHandler(Context context) {
		super(context);
	}

	@Override
	public void onApiResult(int errorCode, String msg, JSONObject response, Bundle extras) {
		handleApiResult(errorCode, msg, response, extras);
	}

	@Override
	public void onException(Exception e) {
		handleException(e);
	}

	public abstract void handleApiResult(int errorCode, String msg, JSONObject response, Bundle extras);

	public abstract void handleException(Exception e);
}
