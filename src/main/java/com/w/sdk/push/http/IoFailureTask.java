/*
 * Runs on the main thread after a network-level failure. It passes the IOException to the
 * request's error listener as a PushException and then releases the call id in HttpClient2.
 */
package com.w.sdk.push.http;

import com.w.sdk.push.response.PushException;

import java.io.IOException;

class IoFailureTask implements Runnable {
	final HttpCallback outer;
	final IOException exception;

	IoFailureTask(HttpCallback outer, IOException exception) {
		this.outer = outer;
		this.exception = exception;
	}

	@Override
	public void run() {
		if (outer.listener != null) {
			outer.listener.onFailure(new PushException(this.exception));
		}
		HttpClient2.cancelRequest(outer.request.getRequestId());
	}
}
