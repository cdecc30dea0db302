/*
 * Receives OkHttp's background-thread results for one request and moves them to the main thread
 * through HttpClient2.mainHandler. A network failure becomes an IoFailureTask, and a response that
 * was read becomes a SuccessDispatchTask carrying the body text. Any throw while reading becomes
 * an ErrorDispatchTask.
 */
package com.w.sdk.push.http;

import android.text.TextUtils;

import com.w.sdk.push.request.TimestampedRequest;
import com.w.sdk.push.response.ErrorListener;
import com.w.sdk.push.response.ResponseListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class HttpCallback implements Callback {
	final ErrorListener listener;
	final TimestampedRequest request;
	final ResponseListener responseListener;

	HttpCallback(ErrorListener listener, TimestampedRequest request, ResponseListener responseListener) {
		super();
		this.listener = listener;
		this.request = request;
		this.responseListener = responseListener;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// This runs on OkHttp's thread, so no listener is called here; the task does that on the
		// main thread.
		HttpClient2.mainHandler.post(new IoFailureTask(HttpCallback.this, e));
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		try {
			// The body is read here because string() blocks and can be read only once. An encoded
			// body is kept byte for byte as ISO-8859-1 text.
			final String body = TextUtils.isEmpty(response.header("Content-Encoding")) ? response.body().string()
					: new String(response.body().bytes(), "ISO-8859-1");
			// Success means a 2xx status. Bodies of other statuses are still read and passed on,
			// and the task treats them as failures.
			final boolean successful = response.isSuccessful();
			HttpClient2.mainHandler.post(new SuccessDispatchTask(this, successful, body, response));
		} catch (Throwable e) {
			e.printStackTrace();
			HttpClient2.mainHandler.post(new ErrorDispatchTask(listener, e, request));
		}
	}
}
