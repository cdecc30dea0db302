/*
 * Turns a response that was read into a listener call on the main thread. A 2xx response with a
 * non-empty body is decompressed when the response names a Content-Encoding, then parsed as a JSON
 * object and passed to the response listener inside ResponseData. Any other outcome, including a
 * parse failure or a throw from the response listener, goes to the error listener. Every path ends
 * by releasing the call id in HttpClient2.
 */
package com.w.sdk.push.http;

import android.text.TextUtils;

import com.w.sdk.push.util.GzipCodec;
import com.w.sdk.push.response.PushException;
import com.w.sdk.push.response.ResponseData;

import okhttp3.Response;

import org.json.JSONObject;

class SuccessDispatchTask implements Runnable {
	final HttpCallback outer;
	final boolean successful;
	final String body;
	final Response response;

	SuccessDispatchTask(HttpCallback outer, boolean successful, String body, Response response) {
		this.outer = outer;
		this.successful = successful;
		this.body = body;
		this.response = response;
	}

	@Override
	public void run() {
		// For example, a 500 status and a 200 with an empty body both take the else branch with
		// "No content in response".
		if (successful && !TextUtils.isEmpty(body)) {
			try {
				String conten = body;
				String charset = outer.request.getCharset();

				if (response.headers() != null && !TextUtils.isEmpty(response.headers().get("Content-Encoding"))) {
					// The body holds the encoded bytes as ISO-8859-1 text; the decoded bytes are
					// read with the request charset.
					byte[] data = body.getBytes("ISO-8859-1");
					data = GzipCodec.forEncoding(response.headers().get("Content-Encoding")).decompress(data);
					conten = new String(data, charset);
				}

				// A body that is valid JSON but not an object, such as an array, throws here and
				// is reported as a failure.
				JSONObject json = new JSONObject(conten);
				ResponseData responseData = new ResponseData();
				responseData.json = json;

				if (outer.responseListener != null) {
					// Extras are passed as null on this path.
					outer.responseListener.onResponse(responseData, null);
				}
				HttpClient2.cancelRequest(outer.request.getRequestId());
			} catch (Throwable e) {
				e.printStackTrace();
				if (outer.listener != null) {
					outer.listener.onFailure(new PushException(e));
				}
				HttpClient2.cancelRequest(outer.request.getRequestId());
			}
		} else {
			if (outer.listener != null) {
				outer.listener.onFailure(new PushException("No content in response"));
			}
			HttpClient2.cancelRequest(outer.request.getRequestId());
		}
	}
}
