/*
 * Response listener handed out by PushResponseHandler that reports each response as a success,
 * passing the JSON and the extras to onResult.
 */
package com.w.sdk.push.response;

import android.os.Bundle;

class ResponseCallbackAdapter implements ResponseListener<ResponseData> {
	final PushResponseHandler outer;

	ResponseCallbackAdapter(PushResponseHandler handler) {
		outer = handler;
	}

	@Override
	public void onResponse(ResponseData response, Bundle extras) {
		outer.onResult(true, null, response.json, extras);
	}
}
