/*
 * Error listener handed out by PushResponseHandler that turns each failure into a call to that
 * handler's onException.
 */
package com.w.sdk.push.response;

class ErrorCallbackAdapter implements ErrorListener {
	final PushResponseHandler outer;

	ErrorCallbackAdapter(PushResponseHandler handler) {
		outer = handler;
	}

	@Override
	public void onFailure(PushException e) {
		outer.onException(e);
	}
}
