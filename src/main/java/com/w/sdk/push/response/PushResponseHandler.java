package com.w.sdk.push.response;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Joins request listeners to one handler: successes arrive at onResult and failures at
 * onException.
 */
public abstract class PushResponseHandler {

	protected Context context = null;
	/**
	 * Both adapters are created once per handler and hold it, so the getters always return the
	 * same pair.
	 */
	private ResponseListener<ResponseData> responseListener = new ResponseCallbackAdapter(this);
	private ErrorListener errorListener = new ErrorCallbackAdapter(this);

	public PushResponseHandler(Context context) {
		this.context = context;
	}

	public ResponseListener<ResponseData> getResponseListener() {
		return responseListener;
	}

	public ErrorListener getErrorListener() {
		return errorListener;
	}

	/**
	 *
	 * @param successful true if success
	 * @param e {@link PushException} that occurred, otherwise null
	 * @param serverResponse server's response JSON, otherwise null
	 * @param extras extra data
	 */
	public abstract void onResult(boolean successful, PushException e, JSONObject serverResponse, Bundle extras);

	public abstract void onException(Exception e);
}
