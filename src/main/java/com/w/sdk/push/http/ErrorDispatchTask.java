/*
 * Runs on the main handler to report a failure. The listener, if any, receives the throwable
 * wrapped in a PushException, and the request's call is then dropped from HttpClient2's tracking.
 */
package com.w.sdk.push.http;

import com.w.sdk.push.request.TimestampedRequest;
import com.w.sdk.push.response.ErrorListener;
import com.w.sdk.push.response.PushException;

/**
 * Dispatches a request error to the listener.
 */
final class ErrorDispatchTask implements Runnable {
	final ErrorListener listener;
	final Throwable exception;
	final TimestampedRequest request;

	ErrorDispatchTask(ErrorListener listener, Throwable exception, TimestampedRequest request) {
		this.listener = listener;
		this.exception = exception;
		this.request = request;
	}

	@Override
	public void run() {
		// The cancel below runs even with no listener, so the id is released whether or not anyone
		// is notified.
		if (listener != null) {
			listener.onFailure(new PushException(exception));
		}
		HttpClient2.cancelRequest(request.getRequestId());
	}
}
