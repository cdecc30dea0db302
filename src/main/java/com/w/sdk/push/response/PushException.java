/*
 * Built either from a message, as for empty responses, or around a caught throwable.
 */
package com.w.sdk.push.response;

import okhttp3.Response;

/**
 * Indicates client-side exceptions.
 */
public class PushException extends Exception {
	public final Response response = null;

	public PushException(String message) {
		super(message);
	}

	public PushException(Throwable cause) {
		super(cause);
	}
}
