/*
 * Adds a start time, fixed when first read, to PushRequest, and acts as its own ResponseListener
 * by forwarding to the listener it was built with. It adds no extra headers.
 */
package com.w.sdk.push.request;

import android.content.Context;
import android.os.Bundle;

import com.w.sdk.push.response.ErrorListener;
import com.w.sdk.push.response.ResponseData;
import com.w.sdk.push.response.ResponseListener;

import java.util.Map;

/**
 * Request with start timestamp.
 */
public abstract class TimestampedRequest extends PushRequest<ResponseData> implements ResponseListener<ResponseData> {

	private long startTime = -1L;

	public TimestampedRequest(Context context, int method, String url, ResponseListener<ResponseData> responseListener, ErrorListener errorListener) {
		super(context, method, url, responseListener, errorListener);
	}

	protected long getStartTime() {
		// The first call records the current time and later calls return that value. For example,
		// calls at 5000 ms and then at 7000 ms both return 5000.
		if (startTime < 0L) {
			startTime = System.currentTimeMillis();
		}
		return startTime;
	}

	@Override
	public void onResponse(ResponseData response, Bundle extras) {
		if (responseListener != null) {
			responseListener.onResponse(response, extras);
		}
	}

	@Override
	protected Map<String, String> getExtraHeaders() {
		return null;
	}
}
