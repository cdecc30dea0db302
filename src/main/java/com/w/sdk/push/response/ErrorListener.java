/*
 * Callback for failed requests, called by the HTTP dispatch tasks on the main thread.
 */
package com.w.sdk.push.response;

public interface ErrorListener {
	public abstract void onFailure(PushException e);
}
